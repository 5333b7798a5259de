package com.ixnevan.us.transaction;

import android.widget.TextView;

/**
 * The views of one transaction log row.
 */
final class LogItemViewHolder {
	final TransactionAdapter adapter;
	TextView statusText;
	TextView infoText;
	TextView timeText;

	LogItemViewHolder(TransactionAdapter adapter, byte unused) {
		this.adapter = adapter;
	}
}
