package com.ixnevan.ui;

import android.content.DialogInterface;

final class ContinueDialogListener implements DialogInterface.OnClickListener
{
    final LoadingActivity activity;

    ContinueDialogListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Leaves the loading screen for the home screen once the dialog closes.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.goToHomeScreen();
    }
}
