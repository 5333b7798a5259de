package com.ixnevan.ui;

final class SetStatusTextTask implements Runnable
{
    final LoadingActivity activity;
    final String text;

    SetStatusTextTask(LoadingActivity activity, String text)
    {
        this.activity   = activity;
        this.text       = text;
    }

    /**
     * Lets a background caller set the status line through the handler.
     */
    @Override
    public final void run()
    {
        activity.messageView.setText(text);
    }
}
