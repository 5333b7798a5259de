/*
 * Page listener for the profile panel whose three callbacks are all empty, so selecting or
 * scrolling pages does nothing here.
 */
package com.ixnevan.us.profile;

import android.support.v4.view.ViewPager;

final class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
    final ProfilePanelNew panel;

    ProfilePageChangeListener(ProfilePanelNew panel) {
        this.panel = panel;
    }

    @Override
    public final void onPageSelected(int arg0) {}
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {}
    @Override
    public final void onPageScrollStateChanged(int arg0) {}
}
