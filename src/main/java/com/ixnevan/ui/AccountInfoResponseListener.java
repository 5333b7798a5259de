/*
 * Reports the result of an account request to AccountInfoActivity. The loading state is switched
 * off first, then the reply's message or the error text is shown.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class AccountInfoResponseListener implements ResponseCallback {
	AccountInfoResponseListener(AccountInfoActivity accountInfoActivity) {
		this.activity = accountInfoActivity;
	}

	final AccountInfoActivity activity;

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		// A successful reply carries its message as element 0 of the "ok" array. It is shown with
		// code 0, while errors pass their own code.
		JSONArray data = response.getJSONArray("ok");
		activity.setLoading(false);
		activity.showMessage(data.getString(0), 0);
	}

	@Override
	public final void onError(String string, int errorCode) {
		activity.setLoading(false);
		activity.showMessage(string, errorCode);
	}

	@Override
	public final void onError(String string, int messageId, String tag) {

	}

}
