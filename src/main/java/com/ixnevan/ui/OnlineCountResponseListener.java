/*
 * Callback for the online-count request. It takes the response's "ok" array and posts an
 * OnlineCountUpdateTask to show it. A failing lookup of "ok" ends onResponse with JSONException
 * before anything is posted, and both errors are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class OnlineCountResponseListener implements ResponseCallback {
	final HomeGameActivity activity;
	
	OnlineCountResponseListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response)
			throws JSONException {
		
		JSONArray dataResponse = response.getJSONArray("ok");
		activity.handler.post(new OnlineCountUpdateTask(this, dataResponse));
		
	}
	
	@Override
	public final void onError(String message, int errorCode) {
	}
	
	@Override
	public final void onError(String message, int messageCode, String eventName) {
	}
}
