/*
 * Runs on the UI thread to hand a table info response to the activity; a JSON or game exception is
 * printed as a stack trace and goes no further.
 */
package com.ixnevan.games;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.GameException;

import org.json.JSONException;

final class MessageDispatchRunnable implements Runnable {
	final JsonResponse message;
	final GameEventHandler handler;

	MessageDispatchRunnable(GameEventHandler eventHandler, JsonResponse jsonResponse) {
		this.handler = eventHandler;
		this.message = jsonResponse;
	}

	@Override
	public final void run() {
		try {
			this.handler.activity.onTableInfoResponse(this.message);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
}
