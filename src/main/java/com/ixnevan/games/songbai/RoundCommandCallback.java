package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Chuong buy-dealer request (command 9); the dealer change comes as a push. Errors of this round are shown.
 */
final class RoundCommandCallback implements ResponseCallback {
	final ChuongActivity activity;

	RoundCommandCallback(ChuongActivity activity) {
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
