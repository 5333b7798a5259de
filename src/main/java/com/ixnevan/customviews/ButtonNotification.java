/*
 * A linear layout that inflates a notification button layout into itself and looks up its number
 * text view. Click listeners set on it are redirected to the inner btn_setting view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public class ButtonNotification extends LinearLayout {

	public ButtonNotification(Context context) {
		super(context);
		inflateLayout();
		bindViews();
	}
	
	public ButtonNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		bindViews();
	}
	
	private TextView notificationNumber;
	
	private void inflateLayout() {
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.btn_notification_v2, this);
	}
	
	private void bindViews() {
		notificationNumber = (TextView) findViewById(R.id.txt_notification_number);
	}
	
	/**
	 * Because super is not called, the container gets no listener of its own. This throws if the
	 * inflated layout has no btn_setting view, since findViewById then returns null.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		findViewById(R.id.btn_setting).setOnClickListener(l);
	}
	
}
