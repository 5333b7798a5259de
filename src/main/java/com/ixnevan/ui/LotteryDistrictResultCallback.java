/*
 * Response callback for a district lottery request. On success with several names it refreshes the
 * series list. With one name it first sets the activity's index to the only id, then shows the
 * series.
 */
package com.ixnevan.ui;

import com.ixnevan.games.lottery.LotteryDistrictRequest;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class LotteryDistrictResultCallback implements ResponseCallback {

	final LotteryDistrictRequest request;
	final LocationDenyActivity activity;

	LotteryDistrictResultCallback(LocationDenyActivity activity, LotteryDistrictRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		// Expects data.content with error_code and msg. A missing key throws JSONException.
		JSONObject content = response.getJSONObject("data").getJSONObject("content");
		int errorCode = content.getInt("error_code");
		String msg = content.getString("msg");
		if (errorCode == 0) {
			if (this.request.names.length > 1) {
				// Several districts leave the index unchanged, so the user can still choose one.
				this.activity.refreshSeries(this.request);
			} else {
				// With a single district, its id is set before showLotterySeries reads the index.
				// With zero names, ids[0] throws if ids is empty.
				this.activity.unusedIndex = this.request.ids[0];
				this.activity.showLotterySeries(this.request);
			}
		} else {
			this.activity.showError(msg);
		}
	}

	/**
	 * Both error overloads show only the message.
	 */
	@Override
	public final void onError(String message, int code) {
		this.activity.showError(message);
	}

	@Override
	public final void onError(String message, int code, String detail) {
		this.activity.showError(message);
	}

}
