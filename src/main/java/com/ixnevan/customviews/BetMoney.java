/*
 * A styled TextView for one bet amount: a chip icon at the left and bold white 10sp text centered
 * on the bet background. The amount is formatted by MoneyFormat.formatCoinsAlt. A zero amount
 * hides the view, so each new instance starts invisible until setAmount gets a nonzero value.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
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
public class BetMoney extends TextView {
	private long amount = 0;

	public BetMoney(Context context) {
		super(context);
		initStyle();
		setAmount(amount);
	}

	public BetMoney(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs, 0);
		initStyle();
		setAmount(amount);
	}

	public BetMoney(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs, defStyle);
		initStyle();
		setAmount(amount);
	}

	/**
	 * This runs after the superclass constructor, so these colour, size, padding and background
	 * values replace any given for them in XML attributes.
	 */
	private void initStyle() {
		setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.icon_chip_black_s, 0, 0, 0);
		setBackgroundResource(R.drawable.shape_betmoney_bg);
		setGravity(Gravity.CENTER);
		setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
		setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen5));
		
		setTextColor(0xFFFFFFFF);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	}

	private void loadAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.viewAttrs, defStyle, 0);
		a.recycle();
	}

	/**
	 * INVISIBLE keeps the view's layout space, so neighbouring views do not shift when the amount
	 * drops to 0. The text is still updated before hiding.
	 */
	public final void setAmount(long amount) {
		this.amount = amount;
		setText(MoneyFormat.formatCoinsAlt(this.amount));
		if (this.amount == 0)
			setVisibility(INVISIBLE);
		else
			setVisibility(VISIBLE);
	}

}
