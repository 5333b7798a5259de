package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Phom draw request (PHM 1); the drawn card comes in the reply or a push; errors are shown.
 */
final class CommandOneCallback implements ResponseCallback {
	final PhomActionListener owner;

	CommandOneCallback(PhomActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		owner.activity.handleServerResponse(response);
	}

	@Override
	public final void onError(String message, int code) {
		owner.activity.uiHandler.post(new ShowErrorTask(owner.activity, message));
	}

	@Override
	public final void onError(String message, int code, String roundId) {
		owner.activity.uiHandler.post(new ShowErrorTask(owner.activity, message));
	}
}
