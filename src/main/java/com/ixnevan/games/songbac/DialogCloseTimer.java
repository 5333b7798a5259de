/*
 * Closes a dialog five seconds after start() is called.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DialogCloseTimer extends CountDownTimer {

    final XocDiaActivity activity;

    final Dialog dialog;

    DialogCloseTimer(XocDiaActivity xocDiaActivity, Dialog dialog1) {
        // 5000 ms in total with a tick every 1000 ms, so about five empty onTick calls come before
        // onFinish.
        super(5000L, 1000L);
        activity = xocDiaActivity;
        dialog = dialog1;
    }

    @Override
    public final void onFinish() {
        dialog.dismiss();
        cancel();
    }

    @Override
    public final void onTick(long l) {
    }
}
