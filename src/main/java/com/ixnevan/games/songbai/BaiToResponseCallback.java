package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Default reply handler of the betting games' commands: data replies go to
 * handleServerResponse, errors of the running round are shown.
 */
final class BaiToResponseCallback implements ResponseCallback {
	final BaiToActivity activity;

	BaiToResponseCallback(BaiToActivity activity) {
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
		if (roundId == null || roundId.equals(activity.roundId)) {
			activity.onConnectionLost(message, code);
		}
	}
}
