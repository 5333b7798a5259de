package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Result of a two-card round ([type, message, results, seats]): results [[userName, won, cash],
 * ...] show each seat's winnings and new cash; then the waiting push thread goes on.
 */
final class BaiVietResultTask implements Runnable {
	final BaiVietActivity activity;
	final JSONArray data;

	BaiVietResultTask(BaiVietActivity activity, JSONArray data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		try {
			JSONArray results = data.optJSONArray(2);
			for (int i = 0; results != null && i < results.length(); i++) {
				JSONArray row = results.getJSONArray(i);
				SeatGeneral seat = activity.seats.get(row.getString(0));
				if (seat != null) {
					seat.setCash(row.getLong(2));
					activity.showWinAmount(row.getLong(1), seat);
				}
			}
		} catch (JSONException e) {
			AppLog.logError("BaiVietResultTask", "Error:" + e.getMessage(), e);
		}
		synchronized (activity.lock) {
			activity.lock.notify();
		}
	}
}
