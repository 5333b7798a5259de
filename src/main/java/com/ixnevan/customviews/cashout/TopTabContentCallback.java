/*
 * Moves server replies for TopListFragment onto its handler. A response posts a
 * TopContentUpdateRunnable. Either onError variant stores the message with setErrorText, then
 * posts a runnable that shows the error state.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class TopTabContentCallback implements ResponseCallback {

	final TopListFragment fragment;

	TopTabContentCallback(TopListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JsonResponse jsonResponse) {
		fragment.handler
				.post(new TopContentUpdateRunnable(this, jsonResponse));

	}

	@Override
	public void onError(String msg, int code) {
		fragment.setErrorText(msg);
		fragment.handler.post(new TopRefreshRunnable(this));

	}

	@Override
	public void onError(String responseMsg, int code, String errorMsg) {
		fragment.setErrorText(responseMsg);
		fragment.handler.post(new TopErrorRunnable(this));
	}

}
