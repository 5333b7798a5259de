/*
 * Copies the checkbox state into the activity's dontShowAgain flag on every change: checked sets
 * it true, unchecked false.
 */
package com.ixnevan.games.songbac;

import android.widget.CompoundButton;

final class AutoBetCheckListener implements CompoundButton.OnCheckedChangeListener {

    final XocDiaActivity activity;

    AutoBetCheckListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        activity.dontShowAgain = flag;
    }
}
