/*
 * A horizontal linear layout holding a title text view and a checkbox, inflated from a layout
 * resource. Click listeners are forwarded to the checkbox rather than the container, so taps
 * outside the checkbox do not reach them.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public class CheckboxTextAlignLeft extends LinearLayout {

	public CheckboxTextAlignLeft(Context context) {
		super(context);
		initLayout();
		bindViews();
	}

	public CheckboxTextAlignLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
		bindViews();
	}
	
	private CheckBox checkbox;
	private TextView title;
	private void initLayout() {
		setOrientation(HORIZONTAL);
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.checkbox_textalignleft, this);
	}
	
	private void bindViews() {
		title = (TextView) findViewById(R.id.checkbox_textalignleft_title);
		checkbox = (CheckBox) findViewById(R.id.checkbox_textalignleft_checkbox);
	}

	/**
	 * Not calling super leaves the container without a listener of its own.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		checkbox.setOnClickListener(l);
	}

}
