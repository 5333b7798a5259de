package com.ixnevan.ui;

import android.view.View;

final class ExitClickListener implements View.OnClickListener
{
    final LoadingActivity activity;

    ExitClickListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Opens the IP settings dialog. Nothing exits here.
     */
    @Override
    public final void onClick(View v)
    {
        activity.showIpDialog();
    }
}
