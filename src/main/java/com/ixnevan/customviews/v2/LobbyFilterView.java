/*
 * Row of two check boxes inflated from a layout. Paired setters and getters for each box's label
 * and checked state let callers work without touching the CheckBox views.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.xocdia88.usdeveloper.R;

public class LobbyFilterView extends RelativeLayout {

	CheckBox leftCheckBox;
	CheckBox rightCheckBox;
	
	public LobbyFilterView(Context context) {
		super(context);
		initViews(context);
	}

	public LobbyFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public LobbyFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	private void initViews(Context context)
	{
		// Inflating with this view as root makes the layout's views its children, so findViewById
		// on this view finds the two boxes.
		View.inflate(context, R.layout.view_lobby_filter_item, this);
		leftCheckBox = (CheckBox) findViewById(R.id.cb_filter_left);
		rightCheckBox = (CheckBox) findViewById(R.id.cb_filter_right);
	}
	
	public final void setLeftText(String text) {
		leftCheckBox.setText(text);
	}

	/**
	 * When the state changes, setChecked notifies any OnCheckedChangeListener on the box, just as
	 * a user tap does.
	 */
	public final void setLeftChecked(boolean checked) {
		leftCheckBox.setChecked(checked);
	}

	public final boolean isLeftChecked() {
		return leftCheckBox.isChecked();
	}

	public final void setRightText(String text) {
		rightCheckBox.setText(text);
	}

	public final void setRightChecked(boolean checked) {
		rightCheckBox.setChecked(checked);
	}

	public final boolean isRightChecked() {
		return rightCheckBox.isChecked();
	}
}
