package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Seat rows [userName, money, joined, state, position, avatar, gift]: players not seated yet are
 * added, seated ones get their money.
 */
final class SeatsSyncTask implements Runnable {
	final BaiVietActivity activity;
	final JSONArray rows;

	SeatsSyncTask(BaiVietActivity activity, JSONArray rows) {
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
					activity.addSeatFromJson(row);
				} else {
					seat.setCash(row.getLong(1));
				}
			}
			activity.refreshTable();
		} catch (JSONException e) {
			AppLog.logError("SeatsSyncTask", "Error:" + e.getMessage(), e);
		}
	}
}
