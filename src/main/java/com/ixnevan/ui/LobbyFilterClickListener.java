/*
 * Click handler for the lobby's filter button. It builds a new popup menu on each click, fills it
 * with the filter suited to the current game code, and shows it anchored under the tapped view.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.customviews.v2.PopupMenu;

final class LobbyFilterClickListener implements View.OnClickListener {

	final LobbyGameActivity activity;

	LobbyFilterClickListener(LobbyGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The popup is built fresh on each click, so any earlier panel is replaced rather than
		// reused.
		this.activity.filterPanel = new PopupMenu(this.activity.getApplicationContext());
		// For PHOM, TIENLEN_NAM, TIENLEN_BAC or TLMN_DEMLA the seat filter is used. XITO gets the
		// empty-table filter, and every other code gets the max-seat filter.
		if (!this.activity.game.getCode().equals("PHOM") && !this.activity.game.getCode().equals("TIENLEN_NAM")
				&& !this.activity.game.getCode().equals("TIENLEN_BAC") && !this.activity.game.getCode().equals("TLMN_DEMLA")) {
			if (this.activity.game.getCode().equals("XITO")) {
				this.activity.setupEmptyFilter();
			} else {
				LobbyGameActivity.setupMaxSeatFilter(this.activity);
			}
		} else {
			this.activity.setupSeatFilter();
		}
		// The animation mode is reset before showAnchoredTo, so the panel opens with its default
		// animation.
		this.activity.filterPanel.resetAnimationMode();
		this.activity.filterPanel.showAnchoredTo(view);
	}
}
