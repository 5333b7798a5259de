/*
 * Handles a tap on one player's button in the seat list dialog. It calls the static
 * BaiCaoActivity.prepareRound and then dismisses the dialog. The chosen seat id and the dialog
 * task are stored, but onClick passes neither on.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class SeatChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final String seatId;
    final SeatListDialogTask tasker;

    SeatChoiceClickListener(SeatListDialogTask seatlistdialogtask, String s) {
        tasker = seatlistdialogtask;
        seatId = s;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaiCaoActivity.prepareRound();
        dialogInterface.dismiss();
    }
}
