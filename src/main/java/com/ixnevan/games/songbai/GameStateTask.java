package com.ixnevan.games.songbai;

import org.json.JSONArray;

/**
 * Table state: while the table waits for players, the countdown and the controls are closed;
 * otherwise the countdown of element 1 (seconds) runs.
 */
final class GameStateTask implements Runnable {
	final BaiCaoActivity activity;
	final boolean waiting;
	final JSONArray data;

	GameStateTask(BaiCaoActivity activity, boolean waiting, JSONArray data) {
		this.activity = activity;
		this.waiting = waiting;
		this.data = data;
	}

	@Override
	public final void run() {
		if (waiting) {
			activity.resetCountdown();
		} else if (data.length() > 1) {
			activity.startCountDown("", data.optLong(1));
		}
	}
}
