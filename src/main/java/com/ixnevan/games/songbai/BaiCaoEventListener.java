/*
 * Reacts only to the three-argument transport error: it hands a BaiCaoPromptTask to runOnUiThread
 * to set the action panel to state 3, then tells the activity directly that the player was
 * removed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class BaiCaoEventListener implements ResponseCallback {
	final BaiCaoActivity activity;
	BaiCaoEventListener(BaiCaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response) {
	}

		
	@Override
	public final void onError(String eventName, int eventCode) {

	}

	@Override
	public final void onError(final String eventName, final int eventCode,
			final String message) {
		activity.runOnUiThread(new BaiCaoPromptTask(BaiCaoEventListener.this));
		activity.onPlayerRemoved(eventName, eventCode);
	}
}
