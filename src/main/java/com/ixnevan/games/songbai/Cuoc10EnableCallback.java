package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Chuong cuoc-10 request (command 6, on). Errors of this round are shown.
 */
final class Cuoc10EnableCallback implements ResponseCallback {
	final ChuongActivity activity;

	Cuoc10EnableCallback(ChuongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		activity.handleServerResponse(response);
	}

	@Override
	public final void onError(String message, int code) {
		activity.onConnectionLost(message, code);
	}

	@Override
	public final void onError(String message, int code, String roundId) {
		if (activity.isSameRoom(roundId)) {
			activity.onConnectionLost(message, code);
		}
	}
}
