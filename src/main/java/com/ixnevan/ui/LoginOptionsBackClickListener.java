/*
 * Click handler for the back button on the login options screen. It runs the activity's normal
 * back handling.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoginOptionsBackClickListener implements android.view.View.OnClickListener {

    final LoginOptionsActivity activity;

    LoginOptionsBackClickListener(LoginOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
