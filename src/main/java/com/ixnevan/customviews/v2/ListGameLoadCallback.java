/*
 * Handles the event-list response. It stores the "content" array from the response's "data" object
 * on the list view, then posts a ListGameRefreshTask so the list is rebuilt on the handler's
 * thread.
 */
package com.ixnevan.customviews.v2;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

final class ListGameLoadCallback implements ResponseCallback 
{

	final ListGameView listView;
	
    ListGameLoadCallback(ListGameView v)
    {
        listView = v;
    }

    @Override
    public final void onError(String message, int code)
    {
    }

    @Override
    public final void onError(String message, int mid, String result)
    {
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException
    {
        JSONObject data = response.getJSONObject("data");
        // A missing "data" or "content" key throws JSONException out of onResponse, leaving events
        // unchanged.
        listView.events = data.getJSONArray("content");
        Handler handler = listView.handler;
        // The handler is null after ListGameView.release(); the array is still stored, but no
        // refresh is posted.
        if (handler != null)
        {
            handler.post(new ListGameRefreshTask(this));
        }
    }

}
