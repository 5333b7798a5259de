package com.ixnevan.ui;

import com.xocdia88.usdeveloper.R;

final class ShowCheckingVersionTask implements Runnable
{
    final LoadingActivity activity;
    ShowCheckingVersionTask(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the version-check status text on the loading screen.
     */
    @Override
    public final void run()
    {
        activity.messageView.setText(activity.getString(R.string.loading_checking_version));
    }
}
