package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Phom discard request (PHM 0 with one card); errors are shown.
 */
final class SingleCardCallback implements ResponseCallback {
	final PhomActionListener owner;

	SingleCardCallback(PhomActionListener owner) {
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
