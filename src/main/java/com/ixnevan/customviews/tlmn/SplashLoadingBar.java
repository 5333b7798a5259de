/*
 * Image view whose background is a frame animation that runs only while the window has focus and
 * the view is visible.
 */
package com.ixnevan.customviews.tlmn;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.xocdia88.usdeveloper.R;

public class SplashLoadingBar extends ImageView {
	AnimationDrawable animation;
	public SplashLoadingBar (Context context, AttributeSet attrs)
	{
		super (context, attrs);
		setBackgroundResource(R.anim.splash_loading_xml);
		// The cast requires the background resource to be an animation list; any other drawable
		// type throws ClassCastException here.
		animation = (AnimationDrawable) getBackground();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus)
			animation.start();
		else
			animation.stop();
	}
	
	@Override
	public void setVisibility(int visibility)
	{
		super.setVisibility(visibility);
		// Any other value, which means VISIBLE, restarts the animation.
		if (visibility == View.INVISIBLE || visibility == View.GONE)
			animation.stop();
		else
			animation.start();
	}
}
