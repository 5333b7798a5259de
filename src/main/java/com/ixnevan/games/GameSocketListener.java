/*
 * Adapts socket callbacks for the game screen. Responses go to the activity's handleResponse on
 * the calling thread. A two-argument error marks setup as done and then shows the message on the
 * UI thread.
 */
package com.ixnevan.games;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class GameSocketListener implements ResponseCallback {
	final GameActivity activity;

	GameSocketListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		this.activity.handleResponse(response);
	}

	@Override
	public final void onError(String message, int errorCode) {
		activity.onSetupDone();
		this.activity.runOnUiThread(new ErrorDisplayRunnable(this, message));
	}

	@Override
	public final void onError(String arg0, int arg1, String arg2) {
	}
}
