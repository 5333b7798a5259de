package com.ixnevan.ui;

final class ShowLoadingDialogTask implements Runnable
{
    final LoadingActivity activity;

    ShowLoadingDialogTask(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the lost-connection dialog. It is posted so that it runs on the UI thread.
     */
    @Override
    public final void run()
    {
        activity.createLostConnectionDialog().show();
    }
}
