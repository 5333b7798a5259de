/*
 * Runnable that hides loading and shows a non-cancelable lost-connection dialog. OK restarts
 * through the loading screen in reconnect mode, and Exit goes to ConfirmDismissListener.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

final class LoginOptionsConnectionLostRunnable implements Runnable {

    final LoginOptionsActivity activity;

    LoginOptionsConnectionLostRunnable(LoginOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setLoading(false);
        DialogBuilder builder = new DialogBuilder(this.activity);
        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(this.activity.getString(R.string.general_lost_connection));
        // Both listeners get this runnable so they can reach the activity.
        builder.setPositiveButton(this.activity.getString(R.string.general_ok), new LoginOptionsReconnectClickListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.general_exit), new ConfirmDismissListener(this));
        builder.create().show();
    }
}
