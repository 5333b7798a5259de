/*
 * Builds and shows a dialog on the UI thread with one button for each seated player other than the
 * local user. Each button gets a SeatChoiceClickListener holding that player's name. If no other
 * players are seated, the dialog is shown with no buttons.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.ButtonDialogBuilder;
import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;

final class SeatListDialogTask implements Runnable {
    final BaiCaoActivity activity;

    SeatListDialogTask(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void run() {
        ButtonDialogBuilder dialogbuilder = new ButtonDialogBuilder(activity);
        Enumeration enumeration = activity.seats.elements();
        do {
            if (!enumeration.hasMoreElements())
                break;
            // Every seat in the table must hold a player, because its name is read for each entry,
            // including the local user's.
            SeatGeneral seat = (SeatGeneral) enumeration.nextElement();
            String s = seat.getPlayer().name;
            // Every other seated player gets a button
            if (!s.equals(activity.app.getUserInfo().name)) {
                dialogbuilder.addWhiteButton(seat.getPlayer().name, new SeatChoiceClickListener(this, s));
            }
        } while (true);
        dialogbuilder.create().show();
    }
}
