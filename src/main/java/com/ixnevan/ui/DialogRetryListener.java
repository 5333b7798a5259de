package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogRetryListener implements DialogInterface.OnClickListener
{
    final boolean retry;
    final LoadingActivity activity;

    DialogRetryListener(LoadingActivity activity, boolean retry)
    {
        this.activity = activity;
        this.retry    = retry;
    }

    /**
     * After the dialog closes, the stored retry flag is passed to checkForceUpdate.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.checkForceUpdate(retry);
    }
}
