/*
 * Reply handler for the code 15 command from PhomActionListener. The "ok" array goes to
 * onCommandResult, a two-argument error is shown through ResultErrorTask on the UI handler, and
 * the three-argument form is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class PhomResultCallback implements ResponseCallback
{

	PhomResultCallback(PhomActionListener phomactionlistener)
	{
		owner = phomactionlistener;
	}

	@Override
	public final void onError(String s, int i)
	{
		owner.activity.uiHandler.post(new ResultErrorTask(this, s));
	}

	@Override
	public final void onResponse(JsonResponse jsonresponse) throws JSONException
	{
		JSONArray jsonarray = jsonresponse.getJSONArray("ok");
		owner.activity.onCommandResult(jsonarray);
	}

	@Override
	public final void onError(String s, int i, String s1)
	{
	}

	final PhomActionListener owner;
}
