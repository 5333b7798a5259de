/*
 * A linear layout row that inflates a title text view and an input field from a layout resource
 * and keeps package-visible references to both. Only the attribute constructors exist, and no text
 * is set here.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public class FillCardInfoRow extends LinearLayout {

	public FillCardInfoRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews();
	}

	public FillCardInfoRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bindViews();
	}

	TextView title;
	EditText input;

	private void bindViews() {
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.buychip_fillcardinfo_row, this);

		title = (TextView) findViewById(R.id.title);
		input = (EditText) findViewById(R.id.field);
	}
	
}
