package com.ixnevan.customviews.cashout;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View Holder cho dòng items trong history của adapter
 * */
final class ViewHolder {
	/**
	 * Stored on the row with setTag, so recycled rows skip findViewById and text scaling.
	 */
	final TransactionAdapter adapter;

	ViewHolder(TransactionAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView logo;
	TextView amountText;
	TextView statusText;
	TextView stateText;
}
