/*
 * A click sends makeFriend for the panel's currentUsername. The new ProfileRequestCallback reaches
 * the panel back through this listener.
 */
package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.api.request.FriendRequest;

final class ProfileRequestClickListener implements View.OnClickListener {
    final ProfilePanelNew panel;

    ProfileRequestClickListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        FriendRequest.makeFriend(new ProfileRequestCallback(this), panel.currentUsername);
    }
}
