/*
 * Replaces ShopFragment's grid with a fresh reply on the fragment's handler: it clears the
 * adapter, then applies the reply JSON, and a reply without data.content is logged and leaves the
 * grid empty.
 */
package com.ixnevan.customviews.cashout;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class TabContentUpdateRunnable implements Runnable {

	private final TabContentCallback callback;
	private final JsonResponse jsonResponse;

	TabContentUpdateRunnable(TabContentCallback callback,
			JsonResponse jsonResponse) {
		this.callback = callback;
		this.jsonResponse = jsonResponse;
	}

	@Override
	public void run() {
		try {
			callback.fragment.clearItems();
			callback.fragment.applyContent(jsonResponse.json);

		} catch (JSONException ex) {
			AppLog.logError("CashOutNativeFragment",
					"Error@loadTabContentProxy:" + ex.getMessage(), ex);
		}
	}

}
