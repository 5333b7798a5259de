/*
 * Styled like BetMoney but on the total background, and the value can be read back through
 * getTotal. The initial total is 0, so the view starts invisible.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

/**
 * 
 * Simple view to display an amount of bet money
 * 
 */
public class BetMoneyTotal extends TextView {
	private long total = 0;

	public BetMoneyTotal(Context context) {
		super(context);
		initStyle();
		setTotal(total);
	}

	public BetMoneyTotal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
		setTotal(total);
	}

	public BetMoneyTotal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle();
		setTotal(total);
	}

	/**
	 * Runs after the superclass constructor, so these settings override matching XML attributes.
	 */
	private void initStyle() {
		setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_chip_black_s, 0, 0, 0);
		setBackgroundResource(R.drawable.shape_betmoney_total_bg);
		setGravity(Gravity.CENTER);
		setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
		setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen5));
		
		setTextColor(0xFFFFFFFF);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	}

	public final long getTotal() {
		return total;
	}

	/**
	 * At 0 only visibility changes, and the text keeps the last nonzero figure while hidden.
	 * getTotal still returns 0 afterwards.
	 */
	public final void setTotal(long amount) {
		this.total = amount;
		if (this.total == 0)
			setVisibility(INVISIBLE);
		else {
			setText(MoneyFormat.formatCoinsAlt(this.total));
			setVisibility(VISIBLE);
		}
	}
}
