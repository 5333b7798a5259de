/*
 * Builds a horizontal row by inflating the row_expand layout straight into itself, and keeps a
 * reference to the row's title text view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

/**
 * Ná»™i dung: item expand title
 * 
 */
public class RowExpand extends LinearLayout {

	private TextView title;

	public RowExpand(Context context) {
		super(context);
		inflateLayout();
		bindViews();
	}

	public RowExpand(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		bindViews();
	}

	private void inflateLayout() {
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated children to this layout, which is why
		// bindViews must run afterwards to find the title.
		inflater.inflate(R.layout.row_expand, this);
	}

	private void bindViews() {
		title = (TextView) findViewById(R.id.row_expand_title);
	}
}
