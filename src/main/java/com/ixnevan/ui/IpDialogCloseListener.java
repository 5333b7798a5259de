package com.ixnevan.ui;

import android.content.DialogInterface;

final class IpDialogCloseListener implements DialogInterface.OnClickListener
{
    final LoadingActivity activity;

    IpDialogCloseListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Closes the dialog and takes no other action.
     */
    @Override
    public final void onClick(DialogInterface v, int id)
    {
        v.dismiss();
    }
}
