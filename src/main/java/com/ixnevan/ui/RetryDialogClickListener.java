package com.ixnevan.ui;

import android.content.DialogInterface;

final class RetryDialogClickListener implements DialogInterface.OnClickListener
{
    final LoadingActivity activity;

    RetryDialogClickListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Closes the dialog and runs the update check again, always with false.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.checkForceUpdate(false);
    }
}
