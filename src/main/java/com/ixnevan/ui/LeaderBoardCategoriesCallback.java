package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply to the leaderboard's category request: data.content.cates goes to the screen's list on the
 * UI thread; an error shows the load error.
 */
final class LeaderBoardCategoriesCallback implements ResponseCallback {
	final LeaderBoardActivity activity;

	LeaderBoardCategoriesCallback(LeaderBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		final JSONArray cates = response.getJSONObject("data").getJSONObject("content").getJSONArray("cates");
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.onJsonArray(cates);
			}
		});
	}

	@Override
	public final void onError(String message, int code) {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.showLoadError();
			}
		});
	}

	@Override
	public final void onError(String message, int code, String detail) {
		onError(message, code);
	}
}
