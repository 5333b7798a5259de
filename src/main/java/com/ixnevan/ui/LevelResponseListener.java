/*
 * Reads the player's level from a response shaped data.content.XOCDIA. When the "level" field of
 * that object is present and not null, it hands the object to LevelUpdateTask. If any key on that
 * path is missing, it posts LevelResetTask instead. A null "level" posts nothing, and both error
 * callbacks are empty.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class LevelResponseListener implements ResponseCallback {
	final HomeGameActivity activity;
	
	LevelResponseListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(JsonResponse response) {
		try{
			JSONObject contentjsonobject = response.json.getJSONObject("data").getJSONObject("content");
			JSONObject levelModel = contentjsonobject.getJSONObject("XOCDIA");
			
			if(!levelModel.isNull("level")){
				activity.handler.post(new LevelUpdateTask(this, levelModel));
			}
			
		}catch(JSONException e){
			activity.handler.post(new LevelResetTask(this));
		}
	}
	
	@Override
	public final void onError(String message, int code) {
		
	}
	
	@Override
	public final void onError(String message, int code, String object) {
		
	}
}
