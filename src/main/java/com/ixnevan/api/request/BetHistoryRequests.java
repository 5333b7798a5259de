/*
 * Builds JSON function-call requests and sends each one through the inherited sendBytes with
 * Command.eurCommand and number 100. The callback is passed on for the reply.
 */
package com.ixnevan.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.transport.ResponseCallback;

public final class BetHistoryRequests extends ServerRequests {
	
	/**
	 * Only the user id varies here, and the other filters are fixed. "number" goes out as a JSON
	 * integer (20), while the other fields are strings.
	 */
	public static void viewUserBets(ResponseCallback cb, String id) throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("function", "view_user_bet_by_tran_keo");
		json.put("id_user", id);
		json.put("id_match", "-1");
		json.put("id_keo", "-1");
		json.put("dt_id", "10");
		json.put("start", "0");
		json.put("number", 20);
		
		sendBytes(json.toString().getBytes(), Command.eurCommand, 100, cb);
	}
	
	public static void sendFunctionCall(ResponseCallback cb, String functionName, String[] argKey, Object[] argValue) 
		throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("function", functionName);
		
		// argKey must hold at least argValue.length entries, or this loop throws
		// ArrayIndexOutOfBoundsException. Any extra keys beyond that are ignored.
		for (int i = 0; i < argValue.length; i++) {
			json.put(argKey[i], argValue[i]);
		}
		
		sendBytes(json.toString().getBytes(), Command.eurCommand, 100, cb);
	}
	
}
