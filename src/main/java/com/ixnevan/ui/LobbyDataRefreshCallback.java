package com.ixnevan.ui;

import com.ixnevan.customviews.v2.RefreshCallback;

final class LobbyDataRefreshCallback implements RefreshCallback {

	final LobbyGameActivity activity;

	LobbyDataRefreshCallback(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		this.activity.filterSeatLeft = this.activity.seatFilter.getLeft();
		this.activity.filterSeatRight = this.activity.seatFilter.getRight();
		this.activity.filterEmpty = this.activity.tableFilter.getEmpty();
		this.activity.filterFull = this.activity.tableFilter.getFull();
		this.activity.loadCachedTables();
	}
}
