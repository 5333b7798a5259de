package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Decline on a server action dialog (see BaseActivity.createActionDialog): closes the dialog
 * without sending the action.
 */
final class DeclineActionListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final String param;
    final String target;

    DeclineActionListener(BaseActivity activity, String param, String target) {
        this.activity = activity;
        this.param = param;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
