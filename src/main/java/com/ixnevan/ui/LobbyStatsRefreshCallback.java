/*
 * Refresh callback for the lobby that updates only the empty and full table flags, then reloads
 * tables from the cache. The seat flags keep their earlier values.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.v2.RefreshCallback;

final class LobbyStatsRefreshCallback implements RefreshCallback {

	final LobbyGameActivity activity;

	LobbyStatsRefreshCallback(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Only the table filter is read here, so the seat choices stay as they were.
		this.activity.filterEmpty = this.activity.tableFilter.isLeftChecked();
		this.activity.filterFull = this.activity.tableFilter.isRightChecked();
		this.activity.loadCachedTables();
	}
}
