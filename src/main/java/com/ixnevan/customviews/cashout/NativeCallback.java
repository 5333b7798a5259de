package com.ixnevan.customviews.cashout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

/** Parse response đưa ra từ server, cập nhật view có trong parent */
final class NativeCallback implements ResponseCallback {
	final CashOutNativeFragment fragment;

	NativeCallback(CashOutNativeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JsonResponse data) {
		// The response is handed to LoadTabTask on the fragment's handler. Errors and failures are
		// ignored, so the current view stays.
		fragment.handler.post(new LoadTabTask(this, data));
	}

	@Override
	public void onError(String message, int status) {
	}

	@Override
	public void onError(String response, int errorCode, String classname) {
	}
}
