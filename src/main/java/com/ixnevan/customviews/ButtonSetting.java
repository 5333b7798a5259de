/*
 * A linear layout that inflates a settings button layout and forwards click listeners to the inner
 * image button instead of registering them on itself. Only the attribute constructor exists, so it
 * cannot be built from code with just a context.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.xocdia88.usdeveloper.R;

public class ButtonSetting extends LinearLayout {

	public ButtonSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.btn_setting, this);
		settingButton = (ImageButton) findViewById(R.id.button_setting);
	}
	
	private ImageButton settingButton;
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		settingButton.setOnClickListener(l);
	}
	
}
