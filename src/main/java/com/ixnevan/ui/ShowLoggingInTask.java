package com.ixnevan.ui;

import com.xocdia88.usdeveloper.R;

final class ShowLoggingInTask implements Runnable
{
    final LoadingActivity activity;
    ShowLoggingInTask(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the logging-in status on the loading screen.
     */
    @Override
    public final void run()
    {
        activity.messageView.setText(activity.getString(R.string.login_logingin));
    }
}
