/*
 * Handles the server's reply to a registration request. On an "ok" reply it clears the loading
 * state and checks distribution activation. It then posts RegisterSuccessTask to show the server's
 * title and message. It also reads the raw resource ref116 and, when the configured reference code
 * is non-empty, reports the username with it over HTTP. Otherwise the second element of the
 * "error" array is shown through the fragment.
 */
package com.ixnevan.customviews.cashout;

import android.content.res.Resources;
import android.os.Bundle;

import com.ixnevan.activation.ActivationHelper;
import com.ixnevan.activation.DistActivationHelper;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

final class RegisterCallback implements ResponseCallback {
	final RegisterFragment registerFragment;
	final String username;
	RegisterCallback(RegisterFragment registerFragment, String username) {
		this.registerFragment = registerFragment;
		this.username = username;
	}

	@Override
	public void onResponse(final JsonResponse jsonResponse) throws JSONException {
		// Loading is cleared first, whatever the response holds.
		registerFragment.activity.setLoading(false);
		if (jsonResponse.hasKey("ok")) {
			JSONArray ok = jsonResponse.getJSONArray("ok");
			// The host activity must be a BaseActivityBeforeLogin for this cast to succeed.
			DistActivationHelper.checkDistActivation((BaseActivityBeforeLogin)registerFragment.getActivity(), username);
			// The success dialog is posted to the UI handler, so it appears after the rest of this
			// method has run on the callback's thread.
			registerFragment.uiHandler.post(new RegisterSuccessTask(RegisterCallback.this, ok));
			String refcode = "", s = "";
			Resources res = null;
			InputStream stream = null;
			try {
				res = registerFragment.getResources();
				stream = res.openRawResource(R.raw.ref116);
				// The whole resource is read in one call, sized by available(); if anything
				// throws, s stays "" and the stream is still closed in finally.
				int size = stream.available();
				byte[] buf = new byte[size];
				stream.read(buf);
				s = new String(buf);
			} catch (Exception e) {
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e) {
					}
				}
			}
			// The raw text, or "" when reading failed, is passed to AppHelper.cacheConfigValue
			// with the channel; only a non-null, non-empty result triggers the reference-code
			// request.
			refcode = AppHelper.cacheConfigValue(BaseActivity.channel, "ref116", s);
			if (refcode != null  && refcode.length() != 0) {
				Bundle params = new Bundle();
				params.putString("username", username);
				params.putString("ref_code", refcode);
				ActivationHelper.requestHttp(registerFragment.getActivity(), "http://dl.example/services/user_refcode.php", params);
			}
		}
		else {
			if (jsonResponse.hasKey("error_code")) 
				jsonResponse.getInt("error_code");
			// The text shown is element 1 of the "error" array; a missing key or a shorter array
			// throws JSONException out of onResponse.
			registerFragment.showError(jsonResponse.getJSONArray("error").getString(1));
		}
	}

	@Override
	public void onError(String message, int type) {
		registerFragment.activity.setLoading(false);
		// The transport's message is shown as-is after loading is cleared.
		registerFragment.showError(message);
	}

	/**
	 * This overload leaves the loading indicator and the screen unchanged.
	 */
	@Override
	public void onError(String message, int code, String url) {}
}
