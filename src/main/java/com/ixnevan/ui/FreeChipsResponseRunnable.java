package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills the free-chips list from the reply's "ok" rows; no rows, or an error reply, shows the
 * empty message.
 */
final class FreeChipsResponseRunnable implements Runnable {
	final FreeChipsListActivity activity;
	final JsonResponse response;

	FreeChipsResponseRunnable(FreeChipsListActivity activity, JsonResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			if (!response.hasKey("ok")) {
				FreeChipsListActivity.showNoItems(activity);
				return;
			}
			JSONArray rows = response.getJSONArray("ok");
			activity.adapter.clear();
			for (int i = 0; i < rows.length(); i++) {
				activity.adapter.add(new SmsInviteData(rows.getJSONArray(i)));
			}
			activity.adapter.notifyDataSetChanged();
			if (rows.length() == 0) {
				FreeChipsListActivity.showNoItems(activity);
			} else {
				FreeChipsListActivity.hideLoadingViews(activity);
			}
		} catch (JSONException e) {
			AppLog.logError("FreeChipsListActivity", e.getMessage(), e);
			FreeChipsListActivity.showNoItems(activity);
		}
	}
}
