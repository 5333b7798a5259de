package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lottery ("xoso") data through the server's proxy (PRX 88): the district list of the three
 * areas, and the series of one area. Replies carry {"data": {"content": ...}}.
 */
public final class LotteryRequests extends RequestBase {

	public static void requestDistricts(ResponseCallback callback) {
		try {
			sendPathRequest("/apis/xoso/getdistricts", null, "GET", callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void requestArea(int areaId, ResponseCallback callback) {
		try {
			JSONObject query = new JSONObject();
			query.put("id_area", areaId);
			sendPathRequest("/apis/xoso/getseries", query, "GET", callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
