/*
 * Receives a shop category reply for ShopFragment and caches its JSON in preferences under the
 * category key. The grid is redrawn from the reply only when no copy was cached before. Both
 * onError variants do nothing.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class TabContentCallback implements ResponseCallback {

	final ShopFragment fragment;
	private final String tabName;

	TabContentCallback(ShopFragment fragment, String val) {
		this.fragment = fragment;
		this.tabName = val;
	}

	@Override
	public void onResponse(JsonResponse jsonResponse) {

		// Checked before the write below; with the two steps swapped the key would always exist
		// and the first reply would never be drawn.
		if (!fragment.prefs.contains(tabName)) {
			fragment.handler.post(new TabContentUpdateRunnable(this, jsonResponse));
		}
		try {
			fragment.prefs.edit().putString(tabName, jsonResponse.json.toString())
					.commit();
		} catch (Exception ex) {
			AppLog.logError("CashOutNativeFragment",
					"Error@loadTabContentProxy:" + ex.getMessage(), ex);
		}
	}

	@Override
	public void onError(String msg, int code) {
	}

	@Override
	public void onError(String responseMsg, int code, String errorMsg) {
	}

}
