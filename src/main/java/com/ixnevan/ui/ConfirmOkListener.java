/*
 * Positive-button handler for the invitation dialog: it answers with 1, where the cancel path
 * sends 0, using the same two strings, then closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.api.request.FriendRequest;

final class ConfirmOkListener implements DialogInterface.OnClickListener {

    final ConfirmDialogRunnable parent;
    final String firstValue;
    final String secondValue;

    ConfirmOkListener(ConfirmDialogRunnable parent, String string, String string2) {
        this.parent = parent;
        firstValue = string;
        secondValue = string2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The request goes through the activity's serverPushListener, so its reply is handled
        // there.
        FriendRequest.respondInvitation(
            parent.activity.serverPushListener,
            firstValue,
            secondValue,
            1);
        dialog.dismiss();
    }
}
