/*
 * Dialog button handler that closes the dialog, shows a reconnecting notice, and asks the shared
 * ConnectionManager to open the connection again.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.transport.ConnectionManager;
import com.xocdia88.usdeveloper.R;

final class ConnectionLostReconnectListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    ConnectionLostReconnectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Shown before openConnection so the notice is visible while the attempt runs.
        activity.showReconnecting(activity.getString(R.string.connection_reconnecting));
        ConnectionManager.getInstance().openConnection(false);
    }
}
