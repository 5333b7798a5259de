package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Phom flag-on request (SBI 3 [1]); errors are shown.
 */
final class FlagOnCallback implements ResponseCallback {
	final PhomActionListener owner;

	FlagOnCallback(PhomActionListener owner) {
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
