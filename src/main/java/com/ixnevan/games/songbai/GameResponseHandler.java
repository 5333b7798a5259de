/*
 * Callback that passes the "ok" array to showWinners on success. A three-argument error for the
 * same room is shown as an error message, and two-argument errors are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class GameResponseHandler implements ResponseCallback
{

	GameResponseHandler(ChuongActivity chuongactivity)
	{
		activity = chuongactivity;
	}

	@Override
	public final void onError(String message, int paramInt)
	{
	}

	@Override
	public final void onResponse(JsonResponse paramJsonResponse) throws JSONException
	{
		JSONArray cardsData = paramJsonResponse.getJSONArray("ok");
		activity.showWinners(cardsData);
	}

	@Override
	public final void onError(String message, int paramInt, String paramString)
	{
		if (activity.isSameRoom(paramString))
		{
			// runOnUiThread makes showError run on the activity's UI thread, whichever thread
			// delivered the error.
			activity.runOnUiThread(new ErrorMessageTask(this, message));
		}
	}

	final ChuongActivity activity;
}
