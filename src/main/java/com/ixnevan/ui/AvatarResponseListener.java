/*
 * Callback for the newest-players request: it logs the response, takes its "data" array and posts
 * an AvatarLoadTask to the activity handler to build the avatar row. onResponse declares
 * JSONException, so a failing lookup of "data" leaves the method before anything is posted. Both
 * error callbacks leave the row unchanged.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

final class AvatarResponseListener implements ResponseCallback {
	final HomeGameActivity activity;
	
	AvatarResponseListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response)
			throws JSONException {
		
		AppLog.logWithoutException(HomeGameActivity.class.getSimpleName(),
				"Newest avatar : " + response.toString());
		final JSONArray arr = response.getJSONArray("data");
		activity.handler.post(new AvatarLoadTask(this, arr));
		
	}
	
	@Override
	public final void onError(String message, int errorCode) {
	}
	
	@Override
	public final void onError(String message, int messageCode, String eventName) {
	}
}
