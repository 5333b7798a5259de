/*
 * Runnable that loads tables into the lobby adapter and shows the controls and list. It also
 * selects the first range tab, so the tab shown matches a reset to the first range.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.object.LobbyListItem;
import com.xocdia88.usdeveloper.R;

final class LobbyListSelectRunnable implements Runnable {

	final LobbyGameActivity activity;
	final LobbyListItem[] items;

	LobbyListSelectRunnable(LobbyGameActivity activity, LobbyListItem[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void run() {
		// notifyDataSetChanged must follow setItems, or the list keeps drawing the old rows.
		activity.tableAdapter.setItems(items);
		activity.tableAdapter.notifyDataSetChanged();
		activity.controlsView.setVisibility(View.VISIBLE);
		activity.controlsView.setEnabled(true);
		activity.findViewById(R.id.empty).setVisibility(View.GONE);
		// Exactly one of the three range buttons is left selected.
		activity.binhDanButton.setSelected(true);
		activity.trungLuuButton.setSelected(false);
		activity.daiGiaButton.setSelected(false);
	}

}
