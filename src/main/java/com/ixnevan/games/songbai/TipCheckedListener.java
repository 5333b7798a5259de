/*
 * Passes each change of the dialog's don't-show-again check box to the TipListener held by the
 * owning TipDialogTask, as soon as the box is toggled.
 */
package com.ixnevan.games.songbai;

import android.widget.CompoundButton;

final class TipCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final TipDialogTask owner;

    TipCheckedListener(TipDialogTask tipdialogtask) {
        owner = tipdialogtask;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        owner.tipListener.setDontShowAgain(flag);
    }
}
