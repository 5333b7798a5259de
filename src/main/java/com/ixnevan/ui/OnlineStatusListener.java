/*
 * Reads the first value of the response's "ok" array and switches the home screen between two
 * modes. Any value other than 1 clears MyApplication.ready, posts ShowTabsTask and sets isBusy to
 * false. A value of 1 posts HideButtonsTask and sets isBusy to true. Errors are only logged and
 * leave both flags as they were.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

final class OnlineStatusListener implements ResponseCallback {
	final HomeGameActivity activity;
	
	OnlineStatusListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse( final JsonResponse response ) throws JSONException {
		AppLog.logWithoutException(HomeGameActivity.class.getSimpleName(), response.toString());
		final JSONArray okArr = response.getJSONArray("ok");
		
		if (okArr.getInt(0) != 1){
			MyApplication.ready = false;
			activity.handler.post(new ShowTabsTask(this));
			// isBusy changes at once on the callback's thread, before the posted view task has
			// run.
			activity.isBusy=  false;
		} else{
			activity.handler.post(new HideButtonsTask(this));
			activity.isBusy = true;
		}
	}
	
	@Override
	public final void onError(String message, int errorCode) {
		AppLog.logWithoutException(HomeGameActivity.class.getSimpleName(), message);
	}
	
	@Override
	public final void onError(String message, int messageCode, String eventName) {
		AppLog.logWithoutException(HomeGameActivity.class.getSimpleName(), message);
	}
}
