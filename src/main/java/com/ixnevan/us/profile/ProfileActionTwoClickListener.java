/*
 * A click calls onRefresh on the panel's listener. If no listener is set, the click does nothing.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class ProfileActionTwoClickListener implements View.OnClickListener {
    final ProfilePanelNew panel;

    ProfileActionTwoClickListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (panel.listener != null)
            panel.listener.onRefresh();
    }
}
