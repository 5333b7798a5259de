package com.ixnevan.games.songbai;

import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A player joined the two-card table (join push [0, userId, money, position, avatar, gift]): the
 * seat row is built from it and the seat added.
 */
final class RoomUpdateTask implements Runnable {
	final BaiVietActivity activity;
	final JSONArray data;

	RoomUpdateTask(BaiVietActivity activity, JSONArray data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		try {
			if (!activity.seats.containsKey(data.getString(1))) {
				JSONArray row = new JSONArray();
				row.put(data.getString(1));
				row.put(data.getLong(2));
				row.put(false);
				row.put(0);
				row.put(data.getInt(3));
				row.put(data.optString(4, ""));
				row.put(data.optString(5, "{}"));
				activity.addSeatFromJson(row);
			}
			activity.refreshTable();
		} catch (JSONException e) {
			AppLog.logError("RoomUpdateTask", "Error:" + e.getMessage(), e);
		}
	}
}
