package com.ixnevan.ui;

import android.content.DialogInterface;

final class CloseAppDialogListener implements DialogInterface.OnClickListener
{
    final ShowErrorDialogTask task;

    CloseAppDialogListener(ShowErrorDialogTask task)
    {
        this.task = task;
    }

    /*Just close the screen when user clicks close*/
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        task.listener.activity.finish();
    }
}
