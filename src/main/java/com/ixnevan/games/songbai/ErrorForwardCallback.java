/*
 * Callback that sends the "ok" array of a successful response to showWinners. A three-argument
 * error goes to onPlayerRemoved only when isSameRoom accepts its room argument. Two-argument
 * errors are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class ErrorForwardCallback implements ResponseCallback
{

	ErrorForwardCallback(ChuongActivity chuongactivity)
	{
		activity = chuongactivity;
	}

	@Override
	public final void onError(String s, int i)
	{
	}

	@Override
	public final void onResponse(JsonResponse jsonresponse) throws JSONException
	{
		JSONArray jsonarray = jsonresponse.getJSONArray("ok");
		activity.showWinners(jsonarray);
	}

	@Override
	public final void onError(String message, int paramInt, String paramString)
	{
		// Errors for any other room are dropped without a trace.
		if (activity.isSameRoom(paramString))
		{
			ChuongActivity chuongactivity = activity;
			chuongactivity.onPlayerRemoved(message, paramInt);
		}
	}

	final ChuongActivity activity;
}
