package com.ixnevan.us.profile;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one gift grid cell.
 */
final class GiftViewHolder {
	final GiftAdapter adapter;
	TextView title;
	ImageView avatar;
	TextView coin;

	GiftViewHolder(GiftAdapter adapter, byte unused) {
		this.adapter = adapter;
	}
}
