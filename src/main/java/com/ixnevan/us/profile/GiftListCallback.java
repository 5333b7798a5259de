/*
 * Receives a player's gift list and passes data.content to the profile panel. The array goes to
 * SetGiftsTask on the activity's UI thread, because it changes the grid adapter. Errors are
 * ignored, and no retry is requested.
 */
package com.ixnevan.us.profile;

import android.app.Activity;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

public final class GiftListCallback
	extends ApiCallback
{
	ProfilePanelNew panel;
	private Activity activity;
	
	public GiftListCallback(ProfilePanelNew paramProfilePanelNew, Activity paramActivity)
	{
		this.panel = paramProfilePanelNew;
		this.activity = paramActivity;
	}
	
	@Override
	public final void onError(String paramString, int paramInt) {}
	
	@Override
	public final void onError(String paramString1, int paramInt, String paramString2) {}
	
	@Override
	public final void onResponse(JsonResponse paramJsonResponse)
			throws JSONException
	{
		// A response with no JSON body is dropped, and the grid keeps what it shows.
		if (paramJsonResponse.json != null)
		{
			final JSONArray localJSONArray = paramJsonResponse.json.getJSONObject("data").getJSONArray("content");
			this.activity.runOnUiThread(new SetGiftsTask(this, localJSONArray));
		}
	}
	
	@Override
	public final boolean shouldRetry()
	{
		return false;
	}
}
