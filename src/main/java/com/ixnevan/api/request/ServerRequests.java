/*
 * Encodes client requests as JSON arrays or objects and sends them through the inherited sendBytes
 * or sendBytesWithContext, each paired with a Command constant and a number. Some builders read
 * global state: AppConfig flags decide whether BaseActivity.config or BaseActivity.version is
 * added. sendDeviceInfo draws on string resources, shared preferences, BaseActivity.channel and
 * LoadingActivity.sharedText. Methods declaring JSONException pass build failures to the caller,
 * while those that catch it send nothing. sendCall wraps named calls as {"function", "args"} for
 * getDetail and getAnnounceList.
 */
package com.ixnevan.api.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixnevan.object.ShopItem;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ServerRequests extends RequestBase {
	public static String sendStringArray(ResponseCallback cb, String[] details)
			throws JSONException {
		// The string returned by sendBytes for lgiCommand number 2 is handed back to the caller
		// unchanged.
		return sendBytes(encodeStringArray(details),
				Command.lgiCommand, 2, cb);
	}

	public static String sendWithSession(String op, String id,
			String sessionString, ResponseCallback cb) throws JSONException {
		byte[] data;

		// With appendConfig on, the config is joined to the session by "|||" before either
		// encoding below. For example, "abc" becomes "abc|||" followed by BaseActivity.config.
		if (AppConfig.appendConfig) {
			sessionString += "|||" + BaseActivity.config;
		}

		data = new JSONStringer().array().value(op).value(id)
				.value(sessionString).endArray().toString().getBytes();

		// When includeVersion is set, the three-element array built above is discarded and rebuilt
		// with BaseActivity.version as a fourth element, for example ["op","7","abc",version].
		if (AppConfig.includeVersion) {
			data = new JSONStringer().array().value(op).value(id)
					.value(sessionString).value(BaseActivity.version)
					.endArray().toString().getBytes();
		}

		return sendBytes(data, Command.accCommand, 4, cb);
	}

	public static void initDevice(Context context) {
		try {
			// NullCallback is used here, so the reply and any error from sendDeviceInfo are
			// dropped; only a JSONException is printed.
			sendDeviceInfo(new NullCallback(), context);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Send an empty JSON array to server
	 * 
	 * @param callback
	 *            : callback on response
	 */
	public static void sendEmptyList(final ResponseCallback callback,
			Context context) {
		sendBytesWithContext(new JSONArray().toString().getBytes(),
				Command.ccuCommand, 0, callback, context);
	}

	public static void sendPairWithContext(final ResponseCallback callback,
			String s1, String s2, Context context) {
		try {
			String[] data = { s1, s2 };
			// A two-string array on lgiCommand number 0, with the context passed on; a build
			// failure is printed and nothing is sent.
			sendBytesWithContext(encodeStringArray(data),
					Command.lgiCommand, 0, callback, context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendTriple(ResponseCallback callback, String s1,
			String s2, String s3) throws JSONException {
		JSONStringer js = new JSONStringer();
		js.array().value(s1).value(s2).value(s3).endArray();

		sendBytes(js.toString().getBytes(), 
				Command.lgiCommand, 3,
				callback);

	}

	public static void sendTripleWithContext(final ResponseCallback callback,
			String s1, String s2, String s3, Context context) {
		try {
			JSONStringer js = new JSONStringer();
			// The long 1 is always appended after the three strings, for example ["a","b","c",1].
			// Any exception, including one from sendBytesWithContext, is only printed.
			js.array().value(s1).value(s2).value(s3).value(1L).endArray();
			sendBytesWithContext(js.toString().getBytes(), Command.lgiCommand,
					0, callback, context);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void sendMoneyItem(ShopItem item, final ResponseCallback callback)
			throws JSONException {
		JSONObject json = new JSONObject();

		// Only the money and item id of the ShopItem are sent, as {"money":..., "item_id":...} on
		// shopCommand number 1.
		json.put("money", item.getMoney());
		json.put("item_id", item.getItemId());
		sendBytes(json.toString().getBytes(), Command.shopCommand, 1,
				callback);
	}

	public static void sendGameProfile(String username,
			ResponseCallback callback) throws JSONException {
		JSONObject json = new JSONObject();

		json.put("username", username);

		// Sent through the proxy (PRX 88) as a path request with no protocol.
		sendPathRequest("/apis/profile/game", json, (String) null, callback);

	}

	public static void sendPair(String s1, String s2,
			ResponseCallback responseCallback) throws JSONException {

		// A two-string array on mweCommand number 2. A JSONException from the stringer reaches the
		// caller.
		sendBytes(new JSONStringer().array().value(s1).value(s2).endArray()
				.toString().getBytes(), Command.mweCommand, 2, responseCallback);
	}

	private static void sendCall(String function, JSONObject args,
			byte[] command, ResponseCallback callback) throws JSONException {
		// The args object is nested under "args" beside the function name, for example
		// {"function":"get_detail","args":{"id":5}}. It is always sent with number 100 on the
		// given command.
		JSONObject json = new JSONObject();
		json.put("function", function);
		json.put("args", args);

		sendBytes(json.toString().getBytes(), command, 100, callback);
	}

	public static void sendJsonArray(JSONArray jsonArray,
			ResponseCallback callback) {
		// The array text is sent as given, on udtCommand number 6; nothing is built here, so no
		// JSONException can arise.
		sendBytes(jsonArray.toString().getBytes(), Command.udtCommand,
				6, callback);
	}

	public static String requestWithInt(ResponseCallback cb, String op, int arg)
			throws JSONException {
		byte[] data;

		if (AppConfig.includeVersion) {
			// The version is appended only when arg is 0 and includeVersion is set. For example,
			// arg 0 gives [op,0,version], while arg 5 gives [op,5], the same as with
			// includeVersion off.
			if (arg == 0) {
				data = new JSONStringer().array().value(op).value(arg)
						.value(BaseActivity.version).endArray().toString()
						.getBytes();
			} else {
				data = new JSONStringer().array().value(op).value(arg)
						.endArray().toString().getBytes();
			}
		} else {
			data = new JSONStringer().array().value(op).value(arg).endArray()
					.toString().getBytes();
		}

		return sendBytes(data, Command.accCommand, 2, cb);
	}

	public static void getDetail(int id, ResponseCallback callback)
			throws JSONException {
		JSONObject object = new JSONObject();
		object.put("id", id);
		sendCall("get_detail", object, Command.ancCommand,
				callback);
	}

	public static void sendDeviceInfo(final ResponseCallback callback,
										Context context)
			throws JSONException {
		// Builds a seven-element array in this order: version, platform and device name from
		// resources; BaseActivity.channel; the "UDT_" device string; the saved language; and
		// LoadingActivity.sharedText. It is sent on udtCommand number 0.
		String version = context.getString(R.string.version);
		String platform = context.getString(R.string.platform);
		String devicename = context.getString(R.string.devicename);
		String channel = BaseActivity.channel;
		
		String imei = "";
		// getDeviceId can throw, for example a SecurityException when the phone-state permission
		// is missing. Any exception is logged and leaves the id empty, so the ANDROID_ID fallback
		// below runs.
		try {
			TelephonyManager telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
			AppLog.logError("Service", "Error@getTelephonyManager:" + e.getMessage(), e);
			imei = "";
		}

		// Fall back to ANDROID_ID when no device id is available
		if (imei == null || imei.equals("")) {
			imei = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}

		try {
			// The id is replaced by its MD5 in lowercase hex from BigInteger, which drops leading
			// zeros, so the result can be shorter than 32 characters. If MD5 is unavailable, the
			// id is kept as it was.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(imei.getBytes(), 0, imei.length());
			BigInteger hash = new BigInteger(1, digest.digest());
			imei = hash.toString(16);
		} catch (NoSuchAlgorithmException e) {
		}
		
		// The final device string is "UDT_imei" followed by the hex digits, because "UDT_" is
		// prefixed when the array is built.
		StringBuilder s = new StringBuilder();
		s.append("imei");
		s.append(imei);
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Falls back to "vi" when nothing is stored under the pref_lang key.
		String language = sharedPreferences.getString(context.getString(R.string.pref_lang), "vi");
		
		sendBytes(new JSONStringer().array().value(version).value(platform)
				.value(devicename).value(channel)
				.value("UDT_" + s.toString()).value(language)
				.value(LoadingActivity.sharedText).endArray().toString().getBytes(),
				Command.udtCommand, 0, callback);
	}

	public static void sendPairLogged(final ResponseCallback callback,
			String s1, String s2) {
		JSONStringer stringer = new JSONStringer();
		try {
			// Two strings on lgiCommand number 4. A build failure is printed and nothing is sent.
			stringer.array().value(s1).value(s2).endArray();
			sendBytes(stringer.toString().getBytes(), Command.lgiCommand,
					4, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void sendTripleAnnounce(final ResponseCallback callback,
			String s1, String s2, String s3) {
		try {
			JSONStringer stringer = new JSONStringer();
			// s2 goes first and s1 second, so the arguments ("a","b","c") are sent as
			// ["b","a","c"] on lgiCommand number 5.
			stringer.array().value(s2).value(s1).value(s3).endArray();
			sendBytes(stringer.toString().getBytes(), Command.lgiCommand,
					5, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendNetworkInfo(final ResponseCallback callback,
			String network, String userinfo, String channel, Context ctx) {
		try {
			JSONObject object = new JSONObject();
			object.put("network", network);
			// userinfo must be JSON object text, because it is parsed and nested as an object.
			// Text that does not parse throws a JSONException, which is swallowed, so nothing is
			// sent.
			object.put("userinfo", new JSONObject(userinfo));
			object.put("channel", channel);
			sendBytesWithContext(object.toString().getBytes(),
					Command.lgiCommand, 6, callback, ctx);
		} catch (JSONException e) {
		}
	}

	public static void sendAssetsRequest(String username,
			ResponseCallback callback) throws JSONException {
		JSONObject json = new JSONObject();

		json.put("username", username);

		// Same request shape as sendGameProfile, but sent to the assets path.
		sendPathRequest("/apis/profile/assets", json, (String) null, callback);

	}

	public static void sendNull(ResponseCallback callback) {
		// Passes null instead of encoded JSON, with lgiCommand number 1.
		sendBytes(null, Command.lgiCommand, 1, callback);
	}

	public static void sendSignedData(ResponseCallback callback,
			String signedData, String signature) {

		JSONObject object = new JSONObject();
		try {
			// Both values are sent as plain strings under "signedData" and "signature" on
			// accCommand number 6.
			object.put("signedData", signedData);
			object.put("signature", signature);
			sendBytes(object.toString().getBytes(),
					Command.accCommand, 6, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static String requestNull(ResponseCallback callback) {
		// Like sendNull, but on accCommand, and the result of sendBytes is returned.
		return sendBytes(null, Command.accCommand, 1, callback);
	}

	public static void sendEmptyYList(ResponseCallback callback) {
		sendBytes(new JSONArray().toString().getBytes(), Command.nsuCommand,
				0, callback);
	}

	public static void sendEmptyGList(ResponseCallback callback) {
		// Same "[]" body as sendEmptyYList, but on sveCommand number 3.
		sendBytes(new JSONArray().toString().getBytes(), Command.sveCommand,
				3, callback);
	}

	public static void sendStringG(ResponseCallback callback, String arg) {
		try {
			// A one-string array on sveCommand number 0; sendStringK builds the same shape for
			// udtCommand number 3.
			sendBytes(new JSONStringer().array().value(arg).endArray()
					.toString().getBytes(), Command.sveCommand, 0,
					callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendLanguage(final ResponseCallback callback,
			String language) {
		try {
			JSONObject object = new JSONObject();
			object.put("language", language);
			// "src" is always the boolean true, so the body looks like
			// {"language":"en","src":true}.
			object.put("src", true);
			sendBytes(object.toString().getBytes(), Command.udtCommand,
					2, callback);
		} catch (JSONException e) {

		}
	}

	public static void sendStringK(final ResponseCallback callback, String arg) {
		try {
			sendBytes(new JSONStringer().array().value(arg).endArray()
					.toString().getBytes(), Command.udtCommand,
					3, callback);
		} catch (JSONException e) {

		}
	}

	public static void sendSingleItem(ResponseCallback callback, String item) {
		JSONArray array = new JSONArray();
		array.put(item);
		// A one-element array on msgCommand number 11. JSONArray.put with a String declares no
		// exception, so no try is needed.
		sendBytes(array.toString().getBytes(), Command.msgCommand,
				11, callback);
	}

	public static void getAnnounceList(ResponseCallback callback, String userid)
			throws JSONException {
		JSONObject object = new JSONObject();
		// start is fixed at 0 and number at 10. sendCall wraps these under the function name
		// get_list_announce.
		object.put("userid", userid);
		object.put("start", 0);
		object.put("number", 10);
		sendCall("get_list_announce", object, Command.ancCommand,
				callback);
	}
}
