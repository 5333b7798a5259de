/*
 * Shows a looping frame animation as this image view's background and plays it only while the
 * window has focus and the view is visible. Both constructors load the animation first, so the
 * focus and visibility callbacks always find it in place.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xocdia88.usdeveloper.R;

public class ProgressBarChipSilver extends ImageView {
	 AnimationDrawable animation;

	public ProgressBarChipSilver(Context context) {
		super(context);
		loadAnimation();
	}

	public ProgressBarChipSilver(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAnimation();
	}

	/**
	 * Sets the drawable as the background and casts it back to AnimationDrawable, so the resource
	 * must be a frame animation or the cast throws ClassCastException.
	 */
	public final void loadAnimation() {
		this.setBackgroundResource(R.anim.splash_loading_xml);
		animation = (AnimationDrawable) this.getBackground();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			animation.start();
		} else {
			animation.stop();
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// GONE and INVISIBLE both stop the frames. Any other value starts them again, whatever the
		// window focus.
		if (visibility == GONE || visibility == INVISIBLE) {
			animation.stop();
		} else {
			animation.start();
		}
	}
}
