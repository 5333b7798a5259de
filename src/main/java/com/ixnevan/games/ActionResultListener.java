/*
 * Turns a choice in the game's action popup into an exit mode and the matching server request,
 * dismissing the popup before acting.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.popup.ItemSelectedListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * Handles the action popup: item ids 0, 1 and 2 set exitState to 2, 0 and 1.
 */
final class ActionResultListener implements ItemSelectedListener {
	final GameActivity activity;

	ActionResultListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(PopupItem item) {
		activity.actionMenu.dismiss();
		// Each branch first checks whether the user's name is a key of seats. A seated player
		// stands up, or for id 2 gets dialog 0. An unseated player leaves the room directly,
		// except for id 0, which then sends nothing.
		switch (item.getId()) {
		case 0:
			activity.exitState = 2;
			if (activity.seats.containsKey(activity.app.getUserInfo().name)) {
				this.activity.sendStandUp();
			}
			break;
		case 1:
			activity.exitState = 0;
			if (activity.seats.containsKey(activity.app.getUserInfo().name)) {
				this.activity.sendStandUp();
			} else {
				this.activity.sendLeaveRoom();
			}
			break;
		case 2:
			activity.exitState = 1;
			if (activity.seats.containsKey(activity.app.getUserInfo().name)) {
				this.activity.showDialogId(0);
			} else {
				this.activity.sendLeaveRoom();
			}
			break;
		default:
			break;
		}
	}
}
