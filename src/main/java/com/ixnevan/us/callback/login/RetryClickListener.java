/*
 * Close-button handler for the login error dialog. It dismisses the dialog. Unless the host
 * already is LoginOptionsActivity, it starts LoginOptionsActivity in a cleared new task with
 * NEW_TASK_KEY set to true, then drops the login callback's activity reference.
 */
package com.ixnevan.us.callback.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.ui.LoginOptionsActivity;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask owner;

    RetryClickListener(ErrorDialogTask paramErrorDialogTask) {
        this.owner = paramErrorDialogTask;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
                              int paramInt) {
        paramDialogInterface.dismiss();

        // When the host already is LoginOptionsActivity, the dialog simply closes and the user
        // stays where they are.
        if ((!(this.owner.owner.activity instanceof LoginOptionsActivity))) {
            Intent intent = new Intent(this.owner.owner.activity
                    .getApplicationContext(), LoginOptionsActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK, which is added below; between
            // them, the login options screen becomes the only activity in its task. NEW_TASK is
            // also required because the intent is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(LoginOptionsActivity.NEW_TASK_KEY, true);
            this.owner.owner.activity.startActivity(intent);
            // After this, the LoginCallback no longer holds an activity.
            this.owner.owner.activity = null;
        }
    }
}
