package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Ba Cay un-ready request (command 11); the state comes as push 11. Errors of this round are shown.
 */
final class BaCayHelpListener implements ResponseCallback {
	final BaCayActivity activity;

	BaCayHelpListener(BaCayActivity activity) {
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
