/*
 * A linear layout that stacks a button and a checkbox sharing one label, inflated from a layout
 * resource. Each constructor inflates the layout, binds both views, applies the title and a 13dp
 * text size from styled attributes, and then applies defaults. setEnabled keeps the container and
 * both children in step.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.xocdia88.usdeveloper.R;

public class ButtonWithCheckBox extends LinearLayout {

	private Button button;
	private CheckBox checkBox;
	private int state;
	
	/**
	 * Runs after applyAttributes in each constructor, so the button ends up visible and enabled
	 * while the checkbox ends up hidden and disabled, whatever the layout declared.
	 */
	private void applyDefaults() {
		state = 1;
		button.setEnabled(true);
		checkBox.setEnabled(false);
		
		button.setVisibility(View.VISIBLE);
		checkBox.setVisibility(View.GONE);
	}

	public ButtonWithCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
		bindViews();
		applyAttributes(attrs);
		applyDefaults();
	}

	public ButtonWithCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
		bindViews();
		applyAttributes(attrs);
		applyDefaults();
	}

	private void setTextFromResource(final int stringID) {
		setLabel(getContext().getString(stringID));
	}

	/**
	 * A value at index 4 other than -1 is treated as a string resource id and wins over a string
	 * at index 3. If neither is given, both views get an empty label.
	 */
	private void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.viewAttrs, 0, 0);
		String tempTitle = a.getString(3);
		int titleId = a.getInt(4, -1);
		if (tempTitle != null) {
			if(titleId == -1) {
				setLabel(tempTitle);
			} else {
				setTextFromResource(titleId);
			}
		} else {
			if (titleId != -1) {
				setTextFromResource(titleId);
			} else {
				setLabel("");
			}
		}
		
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		a.recycle();
	}

	private void setLabel(final String label) {
		button.setText(label);
		checkBox.setText(label);
	}
	
	private void inflateLayout() {
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.btn_game_2, this);
	}

	private void bindViews() {
		button = (Button) findViewById(R.id.btn_game_btn_2);
		checkBox = (CheckBox) findViewById(R.id.btn_game_checkbox_2);
		
		// The checkbox's left padding depends on the API level: 5dp above 16, 35dp on 15 and 16,
		// and the layout's own padding on 14 and below. Top, right and bottom padding are kept.
		if (android.os.Build.VERSION.SDK_INT > 16) {
			checkBox.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
					checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
		} else if (android.os.Build.VERSION.SDK_INT > 14) {
			checkBox.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()),
					checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
			}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
		button.setEnabled(enabled);
	}
	
}
