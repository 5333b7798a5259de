package com.ixnevan.us.adapter;

import android.widget.TextView;

/**
 * The view of one notification row.
 */
final class NotificationViewHolder {
	final NotificationAdapter adapter;
	TextView title;

	NotificationViewHolder(NotificationAdapter adapter, byte unused) {
		this.adapter = adapter;
	}
}
