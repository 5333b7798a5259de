/*
 * Relative layout that, in its three-argument constructor, inflates the folder layout and prepares
 * a 300 ms animation set. The set stretches the view vertically from a tenth of its height to full
 * height.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.xocdia88.usdeveloper.R;

public class PopUpDialog extends RelativeLayout {
	private boolean animating = false;
	private AnimationSet animationSet;
	private final int duration = 300;
	
	public PopUpDialog(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public PopUpDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(getContext (), R.layout.view_folder, this);
		
		animationSet = new AnimationSet(true);
		// These pivot arguments use ScaleAnimation's absolute form, so the pivot is at pixel (0.5,
		// 0) and the view grows downward from its top edge.
		ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.0f, 0.1f, 1.0f, 0.5F, 0.0F);
		scaleAnim.setDuration(duration);
		scaleAnim.setAnimationListener(new PopUpDialogAnimationListener(this));
		animationSet.addAnimation(scaleAnim);
	}

}
