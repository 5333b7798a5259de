package com.ixnevan.ui;

final class LeaderboardRetryTask implements Runnable
{
    final LeaderboardResponseListener callback;
    LeaderboardRetryTask(LeaderboardResponseListener callback)
    {
        this.callback = callback;
    }

    /**
     * Posted from onFailure and does the same as LeaderboardRefreshTask.
     */
    @Override
    public final void run()
    {
        callback.activity.showLoadError();
    }
}
