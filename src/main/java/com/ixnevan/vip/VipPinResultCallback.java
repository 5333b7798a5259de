package com.ixnevan.vip;

import android.content.Intent;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;

/** Reply to the PIN check: code 0 opens the VIP home screen, anything else shows the message over the PIN field. */
final class VipPinResultCallback implements ResponseCallback {
	final VipPinConfirmActivity activity;

	VipPinResultCallback(VipPinConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		activity.setLoading(false);
		Intent intent = new Intent(activity.getApplicationContext(), VipHomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public final void onError(String message, int code) {
		activity.setLoading(false);
		activity.showMessage(message);
	}

	@Override
	public final void onError(String message, int code, String detail) {
		onError(message, code);
	}
}
