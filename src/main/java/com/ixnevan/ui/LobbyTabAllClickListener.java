/*
 * Click handler for the first range tab. It marks that tab selected, sets the range index to 0 and
 * reloads tables from the cache.
 */
package com.ixnevan.ui;

import android.view.View;

final class LobbyTabAllClickListener implements View.OnClickListener {

	final LobbyGameActivity activity;

	LobbyTabAllClickListener(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.binhDanButton.setSelected(true);
		this.activity.trungLuuButton.setSelected(false);
		this.activity.daiGiaButton.setSelected(false);
		// rangeIndex is set before loadCachedTables, which filters on it.
		this.activity.rangeIndex = 0;
		this.activity.loadCachedTables();
	}
}
