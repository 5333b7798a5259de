/*
 * Replaces TopListFragment's rows with a fresh reply on the fragment's handler: it clears the
 * adapter, then applies the reply JSON, and a JSONException is logged and leaves the list empty.
 */
package com.ixnevan.customviews.cashout;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class TopContentUpdateRunnable implements Runnable {

	private final TopTabContentCallback callback;
	private final JsonResponse jsonResponse;

	public TopContentUpdateRunnable(TopTabContentCallback callback,
			JsonResponse jsonResponse) {
		super();
		this.callback = callback;
		this.jsonResponse = jsonResponse;
	}

	@Override
	public void run() {
		try {
			callback.fragment.clearItems();
			callback.fragment.applyContent(jsonResponse.json);

		} catch (JSONException ex) {
			AppLog.logError("FragmentTop",
					"Error@loadTabContentProxy:" + ex.getMessage(), ex);
		}
	}

}
