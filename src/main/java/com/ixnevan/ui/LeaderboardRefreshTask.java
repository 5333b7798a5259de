package com.ixnevan.ui;

final class LeaderboardRefreshTask implements Runnable
{
    final LeaderboardResponseListener callback;
    LeaderboardRefreshTask(LeaderboardResponseListener callback)
    {
        this.callback = callback;
    }

    /**
     * Posted from onError to show the activity's load error.
     */
    @Override
    public final void run()
    {
        callback.activity.showLoadError();
    }
}
