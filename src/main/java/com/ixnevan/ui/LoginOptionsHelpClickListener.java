/*
 * Click handler for the help button. It calls the activity's help handler with a null view.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoginOptionsHelpClickListener implements android.view.View.OnClickListener {

    final LoginOptionsActivity activity;

    LoginOptionsHelpClickListener(LoginOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The help handler must tolerate a null view, because no view is passed here.
        this.activity.onHelpBtnClicked((View)null);
    }
}
