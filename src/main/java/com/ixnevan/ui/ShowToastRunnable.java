/*
 * Shows a given message as a short toast for a BaseActivityOutGame; it matches
 * ShowLobbyToastRunnable but for this activity type.
 */
package com.ixnevan.ui;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
	ShowToastRunnable(BaseActivityOutGame baseActivityOutGame,
			String message) {
		this.activity = baseActivityOutGame;
		this.message = message;
	}

	final BaseActivityOutGame activity;
	final String message;

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_SHORT).show();
	}
}
