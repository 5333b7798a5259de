/*
 * Counts down 8000 ms in 1000 ms steps and dismisses the given dialog when time runs out. Ticks do
 * nothing, and the countdown only begins once start() is called.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DialogCountdownTimer extends CountDownTimer {
  final BetResultDialogTask owner;
  final Dialog dialog;

  DialogCountdownTimer(BetResultDialogTask owner, Dialog dialog) {
    super(8000, 1000);
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onFinish() {
    dialog.dismiss();
    cancel();
  }

  @Override
  public final void onTick(long millisUntilFinished) {}
}
