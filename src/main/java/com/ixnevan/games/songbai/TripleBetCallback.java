package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the triple-bet request (command 11, on). Errors of this round are shown.
 */
final class TripleBetCallback implements ResponseCallback {
	final BaiCaoActivity activity;

	TripleBetCallback(BaiCaoActivity activity) {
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
