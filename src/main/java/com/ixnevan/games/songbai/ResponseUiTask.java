package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

/**
 * Ba Cay: a reply handled on the UI thread; with flag set the buttons follow afterwards.
 */
final class ResponseUiTask implements Runnable {
	final BaCayActivity activity;
	final JsonResponse response;
	final boolean flag;

	ResponseUiTask(BaCayActivity activity, JsonResponse response, boolean flag) {
		this.activity = activity;
		this.response = response;
		this.flag = flag;
	}

	@Override
	public final void run() {
		try {
			activity.onTableUpdate(response);
		} catch (JSONException e) {
			AppLog.logError("ResponseUiTask", "Error:" + e.getMessage(), e);
		}
		if (flag) {
			activity.updateButtons();
		}
	}
}
