/*
 * Closes the password screen with result -1, which is Activity.RESULT_OK; the result is set before
 * finish so the caller receives it.
 */
package com.ixnevan.ui;

import android.view.View;

final class ChangePasswordDoneClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordDoneClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
