/*
 * Receives profile data for one username and forwards data.content, together with that username,
 * to ProfilePanelNew.loadProfile, which posts the work to the panel's view queue.
 */
package com.ixnevan.us.profile;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileCallback
	extends ApiCallback
{
	/**
	 * Static and shared by all instances: the time in milliseconds of the latest response with a
	 * JSON body, across every profile request.
	 */
	public static long lastUpdateTime = 0L;
	ProfilePanelNew panel;
	private String username;
	
	public ProfileCallback(ProfilePanelNew paramProfilePanelNew, String paramString)
	{
		this.panel = paramProfilePanelNew;
		this.username = paramString;
	}
	
	@Override
	public final void onError(String paramString, int paramInt) {}
	
	@Override
	public final void onError(String paramString1, int paramInt, String paramString2) {}
	
	@Override
	public final void onResponse(JsonResponse paramJsonResponse)
			throws JSONException
	{
		// The timestamp is set before parsing, so a body missing data or content still updates it
		// and then throws.
		if (paramJsonResponse.json != null)
		{
			lastUpdateTime = System.currentTimeMillis();
			JSONObject localJSONObject = paramJsonResponse.json.getJSONObject("data").getJSONObject("content");
			this.panel.loadProfile(localJSONObject, this.username);
		}
	}
	
	@Override
	public final boolean shouldRetry()
	{
		return false;
	}
}
