package com.ixnevan.games.lottery.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.SelectionListener;
import com.ixnevan.games.lottery.LotteryResult;

import java.util.List;

/**
 * Header of the lottery results: the draw date (a tap picks another date, reported through the
 * time callback) and a spinner listing the draws of that date (the pick is reported with the
 * draw's position as item id).
 */
public class LotteryMainResultHeader extends LinearLayout {
	final TextView dateView;
	final ButtonSpinner resultSpinner;
	ResultCallback timeCallback;

	public LotteryMainResultHeader(Context context) {
		this(context, null);
	}

	public LotteryMainResultHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		dateView = new TextView(context);
		dateView.setTextColor(0xffffffff);
		dateView.setOnClickListener(new HeaderDateClickListener(this));
		resultSpinner = new ButtonSpinner(context);
		addView(dateView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(resultSpinner, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	/** Shows the date and lists the given draws; a null list leaves the spinner empty. */
	public final void update(String date, int areaId, List results) {
		post(new HeaderUpdateRunnable(this, date, results));
	}

	public final void setItemSelectListener(SelectionListener listener) {
		resultSpinner.setOnItemSelectedListener(listener);
	}

	public final void setTimeCallback(ResultCallback callback) {
		this.timeCallback = callback;
	}

	final void fill(String date, List results) {
		dateView.setText(date);
		resultSpinner.clearItems();
		if (results != null) {
			for (int i = 0; i < results.size(); i++) {
				resultSpinner.addItem(i, ((LotteryResult) results.get(i)).name);
			}
		}
	}
}
