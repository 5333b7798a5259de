/*
 * For a seated player, opens the back menu anchored on the clicked view; otherwise sets exit mode
 * 1 and asks the server to leave the room.
 */
package com.ixnevan.games;

import android.view.View;

final class JoinButtonClickListener implements View.OnClickListener {
	final GameActivity activity;

	JoinButtonClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.seats.containsKey(this.activity.app.getUserInfo().name)) {
			this.activity.showBackMenu(view);
		} else {
			activity.exitState = 1;
			this.activity.sendLeaveRoom();
		}
	}
}
