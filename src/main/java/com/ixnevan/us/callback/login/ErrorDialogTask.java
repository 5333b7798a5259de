/*
 * Shows a login error message on the UI thread. It first turns off the loading state when the host
 * is a BaseGameActivity. It then opens a dialog with the message and a single close button, whose
 * RetryClickListener sends the user to the login options screen.
 */
package com.ixnevan.us.callback.login;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

final class ErrorDialogTask implements Runnable {
    final LoginCallback owner;
    final String paramString;

    ErrorDialogTask(LoginCallback paramLoginCallback, String paramString) {
        this.owner = paramLoginCallback;
        this.paramString = paramString;
    }

    @Override
    public final void run() {
        // Only a BaseGameActivity host gets its loading indicator switched off; any other activity
        // goes straight to the dialog.
        if ((this.owner.activity instanceof BaseGameActivity)) {
            ((BaseGameActivity) this.owner.activity).setLoading(false);
        }
        DialogBuilder dialogBuilder = new DialogBuilder(this.owner.activity);

        dialogBuilder.setMessage(this.paramString);
        dialogBuilder.setNeutralButton(this.owner
                        .getString(R.string.general_close),
                new RetryClickListener(this));
        dialogBuilder.create().show();
    }
}
