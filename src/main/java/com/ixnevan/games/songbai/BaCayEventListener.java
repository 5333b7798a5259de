/*
 * Routes transport callbacks to a BaCayActivity: any response refreshes the table, the
 * two-argument error is ignored, and an error whose message matches the current room processes a
 * seat leave for the event name.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class BaCayEventListener implements ResponseCallback {
	final BaCayActivity activity;
	BaCayEventListener(BaCayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response) {
		activity.refreshTable();

	}

	@Override
	public final void onError(String eventName, int eventCode) {
		
	}

	@Override
	public final void onError(final String eventName, final int eventCode,
			final String message) {
		if (activity.isSameRoom(message)) {
			activity.processSeatLeave(eventName);
		}
	}
}
