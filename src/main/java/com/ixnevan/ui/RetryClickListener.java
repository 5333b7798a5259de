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
     * The help button opens the help dialog.
     */
    @Override
    public final void onClick(View v)
    {
        activity.showHelpDialog();
    }
}
