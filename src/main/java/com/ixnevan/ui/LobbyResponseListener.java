package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class LobbyResponseListener implements ResponseCallback
{
    final LobbyGameActivity activity;

    LobbyResponseListener(LobbyGameActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Success is handled on the calling thread, not posted. Both error forms go through the
     * handler.
     */
    @Override
    public final void onResponse(final JsonResponse response) throws JSONException
    {
        activity.handleResponse(response);
    }

    @Override
    public final void onError(String error, int code)
    {
        activity.handler.post(new LobbyErrorTask(this, error));
    }

    @Override
    public final void onError(String error, int code, String reason)
    {
        onError(error, code);
    }
}
