package com.ixnevan.response;

import com.ixnevan.transport.Packet;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A packet whose payload is a JSON array (game pushes). The constructor throws for any other
 * payload, so that ConnectionManager falls back to JsonResponse.
 */
public final class GameDataResponse extends BaseResponse {
	public JSONArray json = null;

	public GameDataResponse(Packet packet) throws JSONException {
		super(packet);
		String text;
		try {
			text = new String(packet.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			text = new String(packet.data);
		}
		json = new JSONArray(text);
	}

	public final String getString(int index) throws JSONException {
		return json.getString(index);
	}

	public final long getLong(int index) throws JSONException {
		return json.getLong(index);
	}

	public final int getInt(int index) throws JSONException {
		return json.getInt(index);
	}

	public final boolean getBoolean(int index) throws JSONException {
		return json.getBoolean(index);
	}

	public final JSONArray getJSONArray(int index) throws JSONException {
		return json.getJSONArray(index);
	}

	public final JSONObject getJSONObject(int index) throws JSONException {
		return json.getJSONObject(index);
	}

	public final boolean isNull(int index) {
		return json.isNull(index);
	}

	public final int length() {
		return json.length();
	}

	@Override
	public final String toString() {
		return json.toString();
	}
}
