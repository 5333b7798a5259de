/*
 * A linear layout that pairs a progress bar with a text label, inflated from a layout resource,
 * and acts as a button that can show a busy state. The attribute constructor sets the label from
 * styled attributes and fixes its size at 13dp. Enabling hides the progress bar and restores the
 * label colour. Disabling dims the label to translucent white, and only setEnabled also shows the
 * progress bar.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public class ButtonProgress extends LinearLayout {

	public ButtonProgress(Context context) {
		super(context);
		initViews();
	}

	public ButtonProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.viewAttrs, 0, 0);
		// The int at index 4 wins whenever it is not -1, even when a string is also given at index
		// 3. Otherwise the string is used, and if neither is given the label is blanked.
		if (label != null) {
			String tempTitle = a.getString(3);
			int titleId = a.getInt(4, -1);
			if (tempTitle != null) {
				if (titleId == -1) {
					label.setText(tempTitle);
				} else {
					label.setText(titleId);
				}
			} else if (titleId != -1) {
				label.setText(titleId);
			} else {
				label.setText("");
			}

			label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		}
		a.recycle();
	}
	private ProgressBar progressBar;
	private TextView label;
	
	/**
	 * Zero means no custom colour, so enabling falls back to opaque white; a custom colour of 0 is
	 * treated the same as none.
	 */
	private int textColor;
	private void initViews() {
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.btn_progress, this);
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		label = (TextView) findViewById(R.id.text);
	}

	public final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	public final void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void setTextAppearanceAndColor(int appearance, int color) {
		label.setTextAppearance(getContext(), appearance);
		this.textColor = color;
		label.setTextColor(textColor);
	}

	/**
	 * Behaves like setEnabled, except the progress bar stays hidden when disabled, which gives a
	 * dimmed label with no busy indicator.
	 */
	public final void setEnabledAppearance(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			progressBar.setVisibility(View.GONE);
			label.setTextColor(Color.parseColor("#FFFFFFFF"));
			if (textColor != 0)
				label.setTextColor(textColor);
			
		} else {
			progressBar.setVisibility(View.GONE);
			label.setTextColor(Color.parseColor("#44FFFFFF"));
		}
	}

	public final void setLabel(String title) {
		label.setText(title);
	}

	public final void resetTextSize() {
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			progressBar.setVisibility(View.GONE);
			label.setTextColor(Color.parseColor("#FFFFFFFF"));
			if (textColor != 0)
				label.setTextColor(textColor);
			
		} else {
			progressBar.setVisibility(View.VISIBLE);
			label.setTextColor(Color.parseColor("#44FFFFFF"));
		}
	}
}
