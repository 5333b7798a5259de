/*
 * Button click handler that asks UpdateActivity to show its managed dialog with id 0.
 */
package com.ixnevan.ui;

import android.view.View;

final class UpdateButtonListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateButtonListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showDialog(0);
    }
}
