/*
 * Callback for a dealer-result request. The "ok" array of a successful response goes to
 * onDealerResult, and a two-argument error goes to onPlayerRemoved. The three-argument error form
 * is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class DealerResultCallback implements ResponseCallback
{

	DealerResultCallback(ChuongActivity chuongactivity)
	{
		activity = chuongactivity;
	}

	@Override
	public final void onError(String message, int paramInt)
	{
		activity.onPlayerRemoved(message, paramInt);
	}

	@Override
	public final void onResponse(JsonResponse response) throws JSONException
	{
		JSONArray data = response.getJSONArray("ok");
		activity.onDealerResult(data);
	}

	@Override
	public final void onError(String s, int i, String s1)
	{
	}

	final ChuongActivity activity;
}
