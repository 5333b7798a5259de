package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class ShopCateLoadTask implements Runnable
{
    final LeaderboardResponseListener callback;

    final JsonResponse response;

    ShopCateLoadTask(LeaderboardResponseListener callback, JsonResponse response)
    {
        this.callback = callback;
        this.response = response;
    }

    /**
     * Parsing runs on the handler thread. A JSONException is only logged, and the screen keeps
     * what it already showed.
     */
    @Override
    public final void run()
    {
        try
        {
            LeaderboardCateActivity.onCategoriesLoaded(callback.activity, response.json); /*Parse shop cate*/
        }
        catch (JSONException ex)
        {
            AppLog.logError("BaseActivity", "Error@loadShopCateProxy:" + ex.getMessage(), ex);
        }
    }
}
