package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * End of a Lieng round: rows [playerId, won amount, cash]. Winners get the pot shown over their
 * seat, every listed seat its new cash; the table's chips are cleared, the last turn's timer stops (at the end
 * of the round) and the pushing thread is woken.
 */
final class LiengResultTask implements Runnable {
	final BaiToActivity activity;
	final JSONArray rows;

	LiengResultTask(BaiToActivity activity, JSONArray rows) {
		this.activity = activity;
		this.rows = rows;
	}

	@Override
	public final void run() {
		try {
			for (int i = 0; i < rows.length(); i++) {
				JSONArray row = rows.getJSONArray(i);
				SeatGeneral seat = activity.seats.get(row.getString(0));
				if (seat == null) {
					continue;
				}
				seat.setCash(row.getLong(2));
				activity.showWinAmount(row.getLong(1), seat);
				if (activity.chipController != null) {
					activity.chipController.updateChips(0L, seat);
				}
			}
		} catch (JSONException e) {
			AppLog.logError("LiengResultTask", "Error:" + e.getMessage(), e);
		}
		SeatGeneral turn = activity.currentTurnId == null ? null : activity.seats.get(activity.currentTurnId);
		if (turn != null && !activity.roundActive) {
			// the round is over: the last turn's timer stops
			turn.onShow();
		}
		activity.potAmount = 0;
		activity.showPot("", 0);
		if (activity.actionPanel != null) {
			activity.actionPanel.setControlState(104);
		}
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
