/*
 * Item click handler for the lobby table list. It looks up the tapped row in the adapter, shows
 * the loading state and sends a request for that table using the current game code.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.object.LobbyListItem;
import com.ixnevan.utils.AppLog;

final class LobbyItemClickListener implements AdapterView.OnItemClickListener {

	final LobbyGameActivity activity;

	LobbyItemClickListener(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
		AppLog.logDebug("LobbyGameActivity", "-----------------Clicked--------------------");
		// Index is the list position, so getRow must map it to the same order the adapter shows.
		LobbyListItem item = this.activity.tableAdapter.getRow(index);
		// Loading is shown before sendRequest, so the user sees progress while waiting for the
		// server reply.
		this.activity.setLoading(true);
		this.activity.sendRequest(this.activity.game.getCode(), item.getTableId(), -1, false, 0);
	}
}
