/*
 * Memoizes scale and translate animations in one static map keyed by strings built from their
 * arguments. Equal arguments return the same Animation object, which is shared by every caller.
 * Scale keys start with "from-" and carry four values, and translate keys carry two.
 */
package com.ixnevan.utils;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.HashMap;

public final class AnimationCache {
    /**
     * Private and only ever added to, so entries stay for the life of the process.
     */
    private static final HashMap animations = new HashMap(1024);

    public static ScaleAnimation scaleAnimation(float from, float to, float from1, float to1) {

        // For example, scaleAnimation(1f, 2f, 1f, 2f) uses the key "from-1.0-2.0-1.0-2.0". The
        // animation pivots on the view's centre.
        String key = "from-" + from + "-" + to + "-" + from1 + "-" + to1;

        ScaleAnimation animation = (ScaleAnimation) animations.get(key);
        if(animation == null) {
            animation = new ScaleAnimation(from, to, from1, to1, Animation.RELATIVE_TO_SELF, .5f,Animation.RELATIVE_TO_SELF, .5f);
            animations.put(key, animation);
        }
        return animation;

    }
    
    public static TranslateAnimation translateToAnimation (float v, float v1){
    	String key = "to-" + v + "-" + v1;
		TranslateAnimation anim = (TranslateAnimation) animations.get(key);
		if (anim == null) {
			// Moves from the view's place by (v, v1).
			anim = new TranslateAnimation(0, v, 0, v1);
			animations.put(key, anim);
		}
		return anim;
	}
    public static TranslateAnimation translateFromAnimation (float v, float v1){
    	String key = "from-" + v + "-" + v1;
		TranslateAnimation anim = (TranslateAnimation) animations.get(key);
		if (anim == null) {
			// Moves from an offset of (v, v1) back to the view's place.
			anim = new TranslateAnimation(v, 0, v1, 0);
			animations.put(key, anim);
		}
		return anim;
	}
}
