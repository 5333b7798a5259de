package com.ixnevan.activation;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;

import java.net.URLEncoder;

/**
 * Distributor activation. activationMode comes from R.raw.activate ("1", "2" and "4" require the
 * device to be activated before play, see LoadingActivity); a device counts as activated only
 * once the activation screen reports success and markActivated has recorded it.
 * lastDistName / lastDistPass are the SMS address and text of the last activation request.
 */
public final class ActivationHelper {
	public static String activationMode = "";
	public static String lastDistName = "";
	public static String lastDistPass = "";

	static final String PREF_ACTIVATED = "com.ixnevan.activation.ACTIVATED";

	private ActivationHelper() {
	}

	/** True when this device has been activated. */
	public static boolean initSslIfNotActivated(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ACTIVATED, false);
	}

	public static void markActivated(Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(PREF_ACTIVATED, true).commit();
	}

	/** The telephony device id, or ANDROID_ID when there is none. */
	public static String getDeviceImei(Context context) {
		String imei = null;
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			imei = null;
		}
		if (imei == null || imei.length() == 0) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei == null ? "" : imei;
	}

	/** GETs url with params as its query, in the background; the reply is not read. */
	public static void requestHttp(Context context, String url, Bundle params) {
		StringBuilder query = new StringBuilder();
		try {
			for (String key : params.keySet()) {
				query.append(query.length() == 0 ? "?" : "&");
				query.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			return;
		}
		HttpHelper.fetchBytes(EncoderHelper.resolveCachedUrl(context, url) + query, null);
	}
}
