/*
 * A click only calls hidePanel on the profile panel; nothing is reloaded or requested.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class ProfileRefreshClickListener implements View.OnClickListener {
    final ProfilePanelNew panel;

    ProfileRefreshClickListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.hidePanel();
    }
}
