package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Alert shown in the middle of the table when the player reaches a new level, e.g. value 5 gives
 * "LEVEL 5". It fades out and is removed by the game screen.
 */
public class GameCenterAlert extends AnimatedView {
	private final TextView text;

	public GameCenterAlert(Context context, int value) {
		super(context);
		text = new TextView(context);
		text.setTextColor(Color.YELLOW);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f);
		text.setGravity(Gravity.CENTER);
		text.setText("LEVEL " + value);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		addView(text, params);
	}
}
