package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadingLoginListener implements ResponseCallback
{
    final LoadingActivity activity;

    LoadingLoginListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only a response with "ok" is stored, as that object's string. Errors and failures are
     * ignored.
     */
    @Override
    public final void onResponse(final JsonResponse response) throws JSONException
    {
        if (response.hasKey("ok"))
        {
            /*Store user session*/
            JSONObject ok = response.getJSONObject("ok");
            activity.storeSession(ok.toString());
        }
    }

    @Override
    public final void onError(String error, int code)
    {

    }

    @Override
    public final void onError(String error, int code, String reason)
    {

    }
}
