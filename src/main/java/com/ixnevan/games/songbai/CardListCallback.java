package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/**
 * Reply to the Phom lay-down request (PHM 2 with the selected cards); errors are shown.
 */
final class CardListCallback implements ResponseCallback {
	final PhomActionListener owner;

	CardListCallback(PhomActionListener owner) {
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
