/*
 * Click handler for the third range tab. It selects only that tab, sets the range index to 2 and
 * reloads the cached table list.
 */
package com.ixnevan.ui;

import android.view.View;

final class LobbyTabThirdClickListener implements View.OnClickListener {

	final LobbyGameActivity activity;

	LobbyTabThirdClickListener(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.binhDanButton.setSelected(false);
		this.activity.trungLuuButton.setSelected(false);
		this.activity.daiGiaButton.setSelected(true);
		// Must be set before the reload so the list shows the third range.
		this.activity.rangeIndex = 2;
		this.activity.loadCachedTables();
	}
}
