/*
 * Runnable that puts a new table list into the lobby adapter. It shows the empty-state view when
 * the list is empty, and hides the controls bar either way.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.object.LobbyListItem;
import com.xocdia88.usdeveloper.R;

final class LobbyListEmptyRunnable implements Runnable {

	final LobbyGameActivity activity;
	final LobbyListItem[] items;

	/**
	 * The items array is kept by reference and handed to the adapter when run is called.
	 */
	LobbyListEmptyRunnable(LobbyGameActivity activity, LobbyListItem[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void run() {
		activity.tableAdapter.setItems(items);
		activity.tableAdapter.notifyDataSetChanged();
		// For example, a zero-length array makes the empty view VISIBLE, while three items make it
		// GONE.
		activity.findViewById(R.id.empty).setVisibility(items.length == 0 ? View.VISIBLE : View.GONE);

		// The controls are hidden but left enabled.
		activity.controlsView.setVisibility(View.GONE);
		activity.controlsView.setEnabled(true);

	}

}
