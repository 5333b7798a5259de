/*
 * Wraps a JSON object, either given directly or parsed as UTF-8 from a packet's data, and reads
 * fields from it by key.
 */
package com.ixnevan.response;

import com.ixnevan.transport.Packet;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for JsonResponse data
 */
public final class JsonResponse extends BaseResponse {
	public JSONObject json = null;

	public JsonResponse(JSONObject json) {
		this.json = json;
	}

	public JsonResponse(Packet packet) throws JSONException {
		super(packet);
		try {
			// Data that is not a JSON object throws JSONException; every Java platform supports
			// UTF-8, so the catch is not reached.
			json = new JSONObject(new String(packet.data, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			json = new JSONObject("{}");
		}
	}

	/**
	 * The getters throw JSONException on a missing key or wrong type; check hasKey first where a
	 * field is optional.
	 */
	public final int getInt(String key) throws JSONException {
		return json.getInt(key);
	}

	public final JSONArray getJSONArray(String key) throws JSONException {
		return json.getJSONArray(key);
	}

	public final JSONObject getJSONObject(String key) throws JSONException {
		return json.getJSONObject(key);
	}

	public final String getString(String key) throws JSONException {
		return json.getString(key);
	}

	public final boolean hasKey(String key) {
		return json.has(key);
	}

	@Override
	public final String toString() {
		return json.toString();
	}

}
