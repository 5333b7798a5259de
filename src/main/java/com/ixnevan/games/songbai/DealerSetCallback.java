/*
 * Callback that passes the "ok" array of a successful response to onDealerSet. The two-argument
 * error form is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class DealerSetCallback implements ResponseCallback
{

	DealerSetCallback(ChuongActivity chuongactivity)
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
		activity.onDealerSet(jsonarray);
	}

	@Override
	public final void onError(String s, int i, String s1)
	{
		// The error goes to onPlayerRemoved only when isSameRoom accepts the third argument;
		// otherwise it is dropped.
		if (activity.isSameRoom(s1))
			activity.onPlayerRemoved(s, i);
	}

	final ChuongActivity activity;
}
