package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

/**
 * Used where a reply needs no handling. All three outcomes are ignored.
 */
final class NoOpResponseListener implements ResponseCallback
{
    final LoadingActivity activity;
    NoOpResponseListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JsonResponse response){}

    @Override
    public final void onError(String error, int code){}

    @Override
    public final void onError(String error, int code, String reason){}
}
