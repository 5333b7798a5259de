package com.ixnevan.ui;

import android.content.DialogInterface;

final class ReloadDialogListener implements DialogInterface.OnClickListener
{
    final LoadingActivity activity;

    ReloadDialogListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * After closing, reapplies the current language with false as the second argument.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.switchLanguage(activity.language, false);
    }
}
