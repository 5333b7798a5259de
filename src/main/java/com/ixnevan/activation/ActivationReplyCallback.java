package com.ixnevan.activation;

import com.ixnevan.utils.DownloadCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The distributor's activation reply {"sms_number", "sms_text"}: kept as the address and text of the activation
 * SMS (ActivationHelper.lastDistName / lastDistPass). A failed or malformed reply leaves the last values.
 */
final class ActivationReplyCallback implements DownloadCallback {
	@Override
	public void onSuccess(byte[] bytes) {
		try {
			JSONObject reply = new JSONObject(new String(bytes, "UTF-8"));
			ActivationHelper.lastDistName = reply.getString("sms_number");
			ActivationHelper.lastDistPass = reply.getString("sms_text");
		} catch (JSONException | java.io.UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}
}
