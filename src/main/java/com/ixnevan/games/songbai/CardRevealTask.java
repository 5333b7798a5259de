package com.ixnevan.games.songbai;

import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns the revealed hands face up on the UI thread.
 */
final class CardRevealTask implements Runnable {
	final BaiToActivity activity;
	final JSONArray rows;

	CardRevealTask(BaiToActivity activity, JSONArray rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public final void run() {
		try {
			activity.applyCardDeal(rows);
		} catch (JSONException e) {
			AppLog.logError("CardRevealTask", "Error:" + e.getMessage(), e);
		}
	}
}
