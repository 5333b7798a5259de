package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final boolean retry;
    final LoadingActivity activity;

    DialogCancelListener(LoadingActivity activity, boolean retry)
    {
        this.activity = activity;
        this.retry    = retry;
    }

    /**
     * Cancelling by back key or outside tap behaves like the button and runs the same check with
     * the same flag.
     */
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        activity.checkForceUpdate(retry);
    }
}
