/*
 * Reply handler for Phom actions. A success response goes to handleServerResponse, a two-argument
 * error posts the message and then ActionDeniedTask to the UI handler, and the three-argument
 * error form is ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class PhomResponseCallback implements ResponseCallback
{

	PhomResponseCallback(PhomActionListener phomactionlistener)
	{
		owner = phomactionlistener;
	}

	@Override
	public final void onError(String s, int i)
	{
		// Posting order puts the error message ahead of ActionDeniedTask on the same handler's
		// queue.
		owner.activity.uiHandler.post(new ErrorPostTask(this, s));
		// the refused cards can be selected again
		owner.activity.uiHandler.post(new ActionDeniedTask(owner));
	}

	@Override
	public final void onResponse(JsonResponse jsonresponse) throws JSONException
	{
		owner.activity.handleServerResponse(jsonresponse);
	}

	@Override
	public final void onError(String s, int i, String s1)
	{
	}

	final PhomActionListener owner;
}
