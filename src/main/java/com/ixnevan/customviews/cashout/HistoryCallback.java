/*
 * Receives the reply to a history tab request and posts a HistoryParseRunnable, carrying the reply
 * and the tab position, on the fragment's handler. Both error callbacks do nothing, so a failed
 * request leaves the list as it was.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

/** Parse response đưa ra từ server, cập nhật view có trong parent */
final class HistoryCallback implements ResponseCallback {
	final CashOutHistoryFragment fragment;
	final int position;

	HistoryCallback(CashOutHistoryFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onResponse(JsonResponse data) {
		fragment.handler.post(new HistoryParseRunnable(this, data));
	}

	@Override
	public void onError(String message, int status) {
	}

	@Override
	public void onError(String response, int errorCode, String classname) {
	}
}
