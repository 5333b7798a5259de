package com.ixnevan.ui;

import android.content.DialogInterface;

final class ErrorDismissListener implements DialogInterface.OnClickListener
{
    final LobbyErrorTask task;

    ErrorDismissListener(LobbyErrorTask task)
    {
        this.task = task;
    }

    /*When user clicks close*/
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
