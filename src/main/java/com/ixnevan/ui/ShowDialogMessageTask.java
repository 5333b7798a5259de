package com.ixnevan.ui;

final class ShowDialogMessageTask implements Runnable
{
    final String message;
    final LoadingActivity activity;

    ShowDialogMessageTask(LoadingActivity activity, String message)
    {
        this.activity = activity;
        this.message  = message;
    }

    /**
     * Shows a plain message dialog on the UI thread.
     */
    @Override
    public final void run()
    {
        LoadingActivity.createMessageDialog(activity, message).show();
    }
}
