package com.ixnevan.ui;

import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

final class ShowErrorDialogTask implements Runnable
{
    final String message;
    final ServerResponseListener listener;

    ShowErrorDialogTask(ServerResponseListener listener, String message)
    {
        this.listener   = listener;
        this.message    = message;
    }

    /**
     * Shows the server error with one Close button, and that button finishes the loading screen.
     */
    @Override
    public final void run()
    {
        DialogBuilder report = new DialogBuilder(listener.activity);
        report.setMessage(message);
        report.setNeutralButton(listener.activity.getString(R.string.general_close),
                                new CloseAppDialogListener(this));

        report.create().show();
    }
}
