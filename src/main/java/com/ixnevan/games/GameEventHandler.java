/*
 * Receives API results for the game screen: each outcome switches loading off, and a response is
 * passed on the UI thread to the activity's table info handler through MessageDispatchRunnable.
 */
package com.ixnevan.games;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class GameEventHandler extends ApiCallback {
	final GameActivity activity;

	GameEventHandler(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte is ignored; this constructor behaves like the single-argument one.
	 */
	GameEventHandler(GameActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onError(String arg0, int arg1) {
		this.activity.showMessage(arg0, arg1);
		this.activity.setLoading(false);
	}

	@Override
	public final void onError(String arg0, int arg1, String arg2) {
		this.activity.setLoading(false);
	}

	@Override
	public final void onResponse(JsonResponse jsonResponse) {
		this.activity.setLoading(false);
		AppLog.logWithoutException("GameActivity", Thread.currentThread().getName());
		this.activity.runOnUiThread(new MessageDispatchRunnable(this, jsonResponse));
	}

	@Override
	public final boolean shouldRetry() {
		// true: the sit request may be sent again.
		return true;
	}
}
