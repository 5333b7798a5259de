/*
 * Click handler that starts the password change by calling the activity's submit method; the
 * clicked view is ignored.
 */
package com.ixnevan.ui;

import android.view.View;

final class ChangePasswordButtonClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordButtonClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.submitPasswordChange();
    }
}
