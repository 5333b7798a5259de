package com.ixnevan.ui;

import android.view.View;

final class ShowViewTask implements Runnable
{
    final LoadingActivity activity;
    ShowViewTask(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the loading bar. It is posted so that it runs on the UI thread.
     */
    @Override
    public final void run()
    {
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
