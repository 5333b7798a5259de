/*
 * A relative layout showing a win display: a background image with a rotating animation whose
 * duration is set to 10 seconds, and a winner image that fades from transparent to opaque over
 * half a second. Both animations are attached in the constructor. The fade reports its events to a
 * listener object that receives this view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xocdia88.usdeveloper.R;

public class GameAlertWin extends RelativeLayout {

	public GameAlertWin(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.songbai_win_display, this);

		background = (ImageView) findViewById(R.id.game_alert_background);
		winner = (ImageView) findViewById(R.id.game_alert_winner);
		
		Animation rotating = AnimationUtils.loadAnimation(getContext(), R.anim.rotating_infinite);
		// Overrides whatever duration the animation resource declares.
		rotating.setDuration(10000);
		
		AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
		animation1.setDuration(500);
		animation1.setAnimationListener(new AlphaAnimationListener(this));
		
		background.setAnimation(rotating);
        winner.setAnimation(animation1);
	}

	private ImageView background;
	/**
	 * Package-private, so other code in this package, such as the fade listener, can reach the
	 * winner image.
	 */
	ImageView winner;

}
