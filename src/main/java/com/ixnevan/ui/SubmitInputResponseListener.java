/*
 * Handles the reply to a submitted input. A non-null "ok" posts PostLoginSuccessRunnable to the
 * activity's UI handler to empty the field, and both error variants show the error text.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class SubmitInputResponseListener implements ResponseCallback {
	SubmitInputResponseListener(SubmitInputClickListener submitInputClickListener) {
		this.owner = submitInputClickListener;
	}

	final SubmitInputClickListener owner;
	
	@Override
	public final void onResponse(JsonResponse response) {
		// isNull is also true for a missing key, so a reply without "ok" leaves the typed text in
		// place.
		if (!response.json.isNull("ok")) {
			owner.loginActivity.uiHandler.post(new PostLoginSuccessRunnable(this));
		}
	}

	@Override
	public final void onError(String string, int errorCode) {
		owner.loginActivity.showMessage(string);
	}

	@Override
	public final void onError(String string, int messageId, String tag) {
		owner.loginActivity.showMessage(string);
	}

}
