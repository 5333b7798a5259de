/*
 * A click calls onComplete on the panel's listener. If no listener is set, the click does nothing.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class ProfileActionOneClickListener implements View.OnClickListener {
    final ProfilePanelNew panel;

    ProfileActionOneClickListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (panel.listener != null)
            panel.listener.onComplete();
    }
}
