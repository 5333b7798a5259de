/*
 * A Button styled in code with 16sp centered white text, a one-pixel black shadow offset downward
 * and the profile-function background. Both constructors apply the same style.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.xocdia88.usdeveloper.R;

/**
 * 
 * Button simply show a text with black background.
 * 
 */
public class ButtonBlack extends Button {
	public ButtonBlack(Context context) {
		super(context);
		initStyle();
	}

	public ButtonBlack(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	/**
	 * Values set here override matching XML attributes, because they are applied after the super
	 * constructor.
	 */
	@SuppressWarnings("deprecation")
	private void initStyle() {
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setShadowLayer(1, 0, 1, Color.parseColor("#000000"));
		setBackgroundResource(R.drawable.btn_bg_profile_function_img);
	}
}
