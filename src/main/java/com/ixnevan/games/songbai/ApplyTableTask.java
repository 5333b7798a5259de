package com.ixnevan.games.songbai;

import com.ixnevan.games.data.GameTable;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows a table on the UI thread, then the round that runs at it, when the table carries one.
 */
final class ApplyTableTask implements Runnable {
	final BaiToActivity activity;
	final GameTable table;

	ApplyTableTask(BaiToActivity activity, GameTable table) {
		this.activity = activity;
		this.table = table;
	}

	@Override
	public final void run() {
		activity.onRoomUpdate(table);
		if (table.roundState != null) {
			try {
				activity.onGameStateUpdate(new JSONArray(table.roundState));
			} catch (JSONException e) {
				AppLog.logError("ApplyTableTask", "Error:" + e.getMessage(), e);
			}
		}
	}
}
