package com.ixnevan.transport;

import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

/**
 * Receives the reply to one request: ConnectionManager calls onResponse for a reply that succeeded,
 * and one of the onError forms with the server's message and error code otherwise.
 */
public interface ResponseCallback {
	void onResponse(JsonResponse response) throws JSONException;

	void onError(String message, int code);

	void onError(String message, int code, String idVanChoi);
}
