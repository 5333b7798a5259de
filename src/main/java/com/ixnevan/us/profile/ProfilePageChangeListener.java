package com.ixnevan.us.profile;

import android.support.v4.view.bo;

/**
 * All three callbacks are empty, so page changes trigger nothing here.
 */
final class ProfilePageChangeListener implements bo {
    final ProfilePanelNew panel;

    ProfilePageChangeListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void a(int arg0) {}
    @Override
    public final void a(int arg0, float arg1, int arg2) {}
    @Override
    public final void b(int arg0) {}
}
