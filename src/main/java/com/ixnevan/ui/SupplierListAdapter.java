package com.ixnevan.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

/**
 * Rows of the free-chips screen, one title per offer.
 */
final class SupplierListAdapter extends ArrayAdapter<SmsInviteData> {
	final FreeChipsListActivity activity;

	SupplierListAdapter(FreeChipsListActivity activity, Context context, ArrayList<SmsInviteData> items) {
		super(context, R.layout.item_notificationlist, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.item_notificationlist, parent, false);
		}
		((TextView) row.findViewById(R.id.title)).setText(getItem(position).title);
		return row;
	}
}
