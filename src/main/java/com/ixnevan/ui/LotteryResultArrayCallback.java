/*
 * Response callback that passes the data.content array to the activity for series parsing. Errors
 * are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LotteryResultArrayCallback implements ResponseCallback {

	final LocationDenyActivity activity;

	LotteryResultArrayCallback(LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		JSONObject data = response.getJSONObject("data");
		// content must be a JSON array, or getJSONArray throws JSONException.
		JSONArray content = data.getJSONArray("content");
		this.activity.parseSeries(content);
	}
	/**
	 * Both error overloads do nothing, so on failure the screen keeps its last series and shows no
	 * message.
	 */
	@Override
	public final void onError(String message, int code) {
		
	}
	@Override
	public final void onError(String message, int code, String detail) {
		
	}

}
