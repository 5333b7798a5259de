/*
 * Reads the user's money from the first element of the reply's "ok" array and passes it to
 * SetMoneyRunnable through the lobby's runOnUiThread.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class UploadAvatarResponseListener implements ResponseCallback {
	UploadAvatarResponseListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		// A missing "ok" array or a non-numeric first element throws a JSONException out of
		// onResponse before anything is posted.
		long userMoney = response.getJSONArray("ok").getLong(0);
		lobby.runOnUiThread(new SetMoneyRunnable(this, userMoney));
	}

	@Override
	public final void onError(String arg0, int arg1) {

	}

	@Override
	public final void onError(String arg0, int arg1, String arg2) {

	}
}
