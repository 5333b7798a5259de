package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class ServerResponseListener implements ResponseCallback
{
    final LoadingActivity activity;

    ServerResponseListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Success and both error forms are handed to the UI handler.
     */
    @Override
    public final void onResponse(JsonResponse response)
    {
        activity.uiHandler.post(new LoginSuccessTask(this, response));
    }

    @Override
    public final void onError(String message, int code)
    {
        activity.uiHandler.post(new ShowErrorDialogTask(this, message));
    }

    @Override
    public final void onError(String error, int code, String reason)
    {
        onError(error, code);
    }
}
