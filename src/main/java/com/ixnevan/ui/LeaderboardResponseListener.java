package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppConfig;

final class LeaderboardResponseListener implements ResponseCallback
{
    final LeaderboardCateActivity activity;

    LeaderboardResponseListener(LeaderboardCateActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each outcome is posted to activity.handler, so all UI work for this request runs on that
     * handler's thread.
     */
    @Override
    public final void onResponse(final JsonResponse response)
    {
        activity.handler.post(new ShopCateLoadTask(this, response));
    }

    @Override
    public final void onError(String error, int code)
    {
        // The raw error text appears only when debug is on. The generic load error is shown in
        // every case.
        if (AppConfig.debugMode)
        {
            activity.showDefaultMessage(error);
        }

        activity.handler.post(new LeaderboardRefreshTask(this));
    }

    @Override
    public final void onError(String error, int code, String reason)
    {
        if (AppConfig.debugMode)
        {
            activity.showDefaultMessage(error);
        }

        activity.handler.post(new LeaderboardRetryTask(this));
    }
}
