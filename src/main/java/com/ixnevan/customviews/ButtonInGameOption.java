/*
 * An image button that owns a popup group holding two 36dp toggle buttons, one for sound and one
 * for vibration, all built once during construction. Each constructor builds the group first and
 * then attaches this view's own click listener, so the group and both toggles exist before any
 * click on this button can be handled. The toggles start with their selected state copied from the
 * SoundManager singleton's sound and vibration flags. Their clicks go to separate listener objects
 * that each receive this view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixnevan.customviews.v2.LanguagePopupMenu;
import com.ixnevan.utils.sound.SoundManager;
import com.xocdia88.usdeveloper.R;

public class ButtonInGameOption extends ImageButton {
	
	public ButtonInGameOption(Context context) {
		super(context);
		initViews();
		bindClickListener();
	}
	
	public ButtonInGameOption(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		bindClickListener();
	}

	public ButtonInGameOption(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
		bindClickListener();
	}
	
	/**
	 * Package-private, so other code in this package can reach the group and both toggles.
	 */
	LanguagePopupMenu buttonGroup;
	ImageButton soundButton;
	ImageButton vibrationButton;
	ButtonInGameOption self = this;
	
	private void initViews() {
		buttonGroup = new LanguagePopupMenu(getContext());
		buttonGroup.resetAnimationType();
		buttonGroup.resetBackground();
		buttonGroup.setListener(new InGameOptionListener(this));
		
		soundButton = new ImageButton(getContext());
		vibrationButton = new ImageButton(getContext());
		soundButton.setBackgroundResource(R.drawable.btn_sound);
		vibrationButton.setBackgroundResource(R.drawable.btn_vibration);
		// 36dp is converted to pixels using the current display density and truncated by the int
		// cast; for example, a density of 2.0 gives 72 pixels. The same params object is shared by
		// both toggles.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics())
		);
		vibrationButton.setLayoutParams(params);
		soundButton.setLayoutParams(params);
		soundButton.setSelected(SoundManager.getInstance(getContext()).isSoundEnabled());
		vibrationButton.setSelected(SoundManager.getInstance(getContext()).isVibrationEnabled());
		soundButton.setOnClickListener(new SoundToggleListener(this));
		vibrationButton.setOnClickListener(new VibrationToggleListener(this));
		
		buttonGroup.addItem(soundButton, 
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics())
		);
		
		buttonGroup.addItem(vibrationButton, 
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()),
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics())
		);
	}

	private void bindClickListener() {
		this.setOnClickListener(new OptionClickListener(this));
	}
	
}
