package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A view the game screen adds over the table, animates, and removes again when the animation is
 * over (see FadeOutRunnable).
 */
public class AnimatedView extends RelativeLayout {
	public AnimatedView(Context context) {
		super(context);
	}

	public AnimatedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
