/*
 * On click, opens NotificationListActivity with the extra FOCUS_TAB set to 1, starting it through
 * the panel's baseActivity.
 */
package com.ixnevan.us.profile;

import android.content.Intent;
import android.view.View;

import com.ixnevan.ui.NotificationListActivity;

final class NotificationClickListener implements View.OnClickListener {
    final ProfilePanelNew panel;

    NotificationClickListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(panel.getContext(), NotificationListActivity.class);
        intent.putExtra("FOCUS_TAB", 1);
        panel.baseActivity.startActivity(intent);
    }
}
