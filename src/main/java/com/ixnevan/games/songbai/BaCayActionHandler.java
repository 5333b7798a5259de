package com.ixnevan.games.songbai;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

/**
 * Reply to the Ba Cay "cuoc 10" request: once accepted, the box is shown checked.
 */
final class BaCayActionHandler implements ResponseCallback {
	final BaCayActivity activity;

	BaCayActionHandler(BaCayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) {
		activity.runOnUiThread(new EnableActionsTask(this));
	}

	@Override
	public final void onError(String message, int code) {
	}

	@Override
	public final void onError(String message, int code, String roundId) {
	}
}
