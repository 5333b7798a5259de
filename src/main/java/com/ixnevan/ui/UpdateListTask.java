/*
 * Puts a new array of lobby tables into the adapter, refreshes the list and stops the
 * pull-to-refresh spinner. The empty view is shown only when the array has no items, so one table
 * hides it and zero tables show it.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.object.LobbyListItem;
import com.xocdia88.usdeveloper.R;

final class UpdateListTask implements Runnable {
	final HomeGameActivity activity;
	final LobbyListItem[] items;
	
	UpdateListTask(HomeGameActivity activity, LobbyListItem[] items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public final void run() {
		activity.tableAdapter.setItems(items);
		activity.tableAdapter.notifyDataSetChanged();
		activity.swipeRefresh.setRefreshing(false);
		if(items.length > 0) {
			activity.findViewById(R.id.empty).setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
		}
	}
}
