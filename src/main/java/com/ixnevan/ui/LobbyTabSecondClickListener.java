/*
 * Click handler for the second range tab. It selects only that tab, sets the range index to 1 and
 * reloads the cached table list.
 */
package com.ixnevan.ui;

import android.view.View;

final class LobbyTabSecondClickListener implements View.OnClickListener {

	final LobbyGameActivity activity;

	LobbyTabSecondClickListener(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.binhDanButton.setSelected(false);
		this.activity.trungLuuButton.setSelected(true);
		this.activity.daiGiaButton.setSelected(false);
		// Must be set before the reload so the list shows the second range.
		this.activity.rangeIndex = 1;
		this.activity.loadCachedTables();
	}
}
