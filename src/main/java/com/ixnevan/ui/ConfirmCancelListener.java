/*
 * Negative-button handler for the invitation dialog built by ConfirmDialogRunnable: it answers the
 * invitation with 0 through the activity's push listener and closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.api.request.FriendRequest;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {

    final ConfirmDialogRunnable parent;
    final String firstValue;
    final String secondValue;

    ConfirmCancelListener(ConfirmDialogRunnable parent, String string, String string2) {
        this.parent = parent;
        firstValue = string;
        secondValue = string2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        // Same two strings as the OK path; only the final 0 differs.
        FriendRequest.respondInvitation(
            parent.activity.serverPushListener,
            firstValue,
            secondValue,
            0);
        dialog.dismiss();
    }
}
