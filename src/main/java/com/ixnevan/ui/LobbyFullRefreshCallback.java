/*
 * Refresh callback for the lobby. It reads the seat filter and table filter check boxes into the
 * activity's filter flags, then reloads the table list from the cache.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.v2.RefreshCallback;

final class LobbyFullRefreshCallback implements RefreshCallback {

	final LobbyGameActivity activity;

	LobbyFullRefreshCallback(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// The flags are set before loadCachedTables so the reload applies the current choices.
		this.activity.filterSeatLeft = this.activity.seatFilter.isLeftChecked();
		this.activity.filterSeatRight = this.activity.seatFilter.isRightChecked();
		this.activity.filterEmpty = this.activity.tableFilter.isLeftChecked();
		this.activity.filterFull = this.activity.tableFilter.isRightChecked();
		this.activity.loadCachedTables();
	}
}
