package com.ixnevan.activation;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.DownloadCallback;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;

import java.net.URLEncoder;

/**
 * Distributor activation. activationMode comes from R.raw.activate ("1", "2" and "4" require the
 * device to be activated before play, see LoadingActivity); a device counts as activated only
 * once the activation screen reports success and markActivated has recorded it.
 * lastDistName / lastDistPass are the SMS address and text that the distributor's activation gave for this
 * device, asked for each time the check finds the device not activated.
 */
public final class ActivationHelper {
	public static String activationMode = "";
	public static String lastDistName = "";
	public static String lastDistPass = "";

	static final String PREF_ACTIVATED = "com.ixnevan.activation.ACTIVATED";
	/** The distributor's activation: for a device and distributor, the SMS that activates it. */
	static final String ACTIVATION_URL = "http://gameserver.example/services/dist/activate.php";

	private ActivationHelper() {
	}

	/** True when this device has been activated; if not, the distributor's activation is asked for its SMS. */
	public static boolean initSslIfNotActivated(Context context) {
		boolean activated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_ACTIVATED, false);
		if (!activated) {
			Bundle params = new Bundle();
			params.putString("imei", getDeviceImei(context));
			params.putString("type_active", activationMode);
			params.putString("dt_id", BaseActivity.retail);
			requestHttp(context, ACTIVATION_URL, params, new ActivationReplyCallback());
		}
		return activated;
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
		requestHttp(context, url, params, null);
	}

	/** GETs url with params as its query, in the background; the reply goes to callback. */
	static void requestHttp(Context context, String url, Bundle params, DownloadCallback callback) {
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
		HttpHelper.fetchBytes(EncoderHelper.resolveCachedUrl(context, url) + query, callback);
	}
}
