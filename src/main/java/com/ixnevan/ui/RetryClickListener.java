package com.ixnevan.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
    final LoadingActivity activity;

    RetryClickListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Retrying starts the automatic login again.
     */
    @Override
    public final void onClick(View v)
    {
        activity.autoLogin();
    }
}
