/*
 * Dialog button handler that reconnects by restarting through the loading screen. It dismisses the
 * dialog, starts LoadingActivity with the reconnect flag set, then finishes the current activity.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginOptionsReconnectClickListener implements DialogInterface.OnClickListener {

    final LoginOptionsConnectionLostRunnable owner;

    LoginOptionsReconnectClickListener(LoginOptionsConnectionLostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), LoadingActivity.class);
        // The boolean extra tells LoadingActivity this start is a reconnect.
        intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
        this.owner.activity.startActivity(intent);
        // finish removes this screen, so back does not return to it after reconnecting.
        this.owner.activity.finish();
    }
}
