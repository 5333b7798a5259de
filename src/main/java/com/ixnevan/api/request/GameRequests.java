/*
 * Sends small JSON payloads through the inherited sendBytes: arrays of strings, a string map or a
 * profile object. Each shape is paired with a fixed command and number, such as mweCommand with 0,
 * 1 or 3. In the array and map senders a JSONException while building is caught and dropped, so
 * nothing is sent. sendProfiles with a ProfileEntry array lets the exception reach its caller
 * instead.
 */
package com.ixnevan.api.request;

import java.util.HashMap;
import java.util.Set;

import com.ixnevan.object.ProfileEntry;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class GameRequests extends RequestBase {
	public static void sendEmptyArray(final ResponseCallback responseCallback) {
		// The body is the two-character text "[]", sent on accCommand with number 0.
		sendBytes(("[]").getBytes(), Command.accCommand,
				0, responseCallback);
	}

	/**
	 * Send an array with one string member
	 * 
	 * @param responseCallback
	 * @param s1
	 */
	public static void sendArray(final ResponseCallback responseCallback,
			final String s1) {
		try {
			JSONStringer js = new JSONStringer();
			js.array().value(s1).endArray();
			sendBytes(js.toString().getBytes(), Command.mweCommand,
					0, responseCallback);
		} catch (org.json.JSONException e) {
		}
	}
	
	public static void sendStrings(final ResponseCallback responseCallback,
									String s1,  
									String s2,
									String s3,
									String s4,
									String s5,
									String s6,
									String s7){
		try {
			JSONStringer js = new JSONStringer();
			// The seven strings keep their parameter order in the array, and the array goes out as
			// mweCommand number 1.
			js.array().value(s1).value(s2).value(s3).value(s4).value(s5).value(s6).value(s7).endArray();
			sendBytes(js.toString().getBytes(), Command.mweCommand,
					1, responseCallback);
		} catch (org.json.JSONException e) {
		}
	}

	public static void sendMap(final ResponseCallback responseCallback,
			final HashMap parameters) {
		try {
			JSONStringer js = new JSONStringer();
			js.object();
			
			// Every key and value must be a String, or the casts throw ClassCastException, which
			// is not caught here. HashMap iteration order is unspecified, so the key order in the
			// JSON text can differ between runs.
			Set keys = parameters.keySet();
			for (Object obj : keys) {
				String key = (String) obj;
				String value = (String) parameters.get(key);
				js.key(key).value(value);
			}

			js.endObject();

			sendBytes(js.toString().getBytes(), Command.mweCommand,
					3, responseCallback);

		} catch (org.json.JSONException e) {

		}
	}

	public static void sendProfiles(final ResponseCallback responseCallback,
			ProfileEntry[] fprofile) throws JSONException {

		JSONObject json = new JSONObject();

		JSONObject mprofile = new JSONObject();
		// The "myprofile" entry always carries an empty "phone", whatever profiles are passed.
		mprofile.put("phone", "");
		json.put("myprofile", mprofile);

		JSONArray fprofileJson = new JSONArray();
		for (int i = 0; i < fprofile.length; i++) {
			// Each entry goes at its own index, so the order of fprofile is kept in "fprofile".
			fprofileJson.put(i, fprofile[i].toJson());
		}
		json.put("fprofile", fprofileJson);

		sendBytes(json.toString().getBytes(), Command.friendListCommand,
				1, responseCallback);
	}

	/** One player's profile (FRE 2 [user]): the reply's "ok" holds his name at 0 and his cash at 7. */
	public static void sendProfiles(final ResponseCallback responseCallback, String userId) {
		// The body is a one-element array, for example ["42"] for user id "42".
		sendBytes(new JSONArray().put(userId).toString().getBytes(), Command.friendListCommand,
				2, responseCallback);
	}
}
