/*
 * Countdown that posts a DismissDialogRunnable to the owning activity's handler when it finishes,
 * so the dialog is closed by that handler rather than inside the timer callback.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

// Closes the dialog after ten seconds.
final class AutoDismissTimer
  extends CountDownTimer
{
  final DialogRunnable runnable;
  final Dialog dialog;
  
  AutoDismissTimer(DialogRunnable dialogRunnable, Dialog dialog)
  {
    // CountDownTimer requires a tick interval, but onTick is empty, so only onFinish has any
    // effect.
    super(10000L, 1000L);
    runnable = dialogRunnable;
    this.dialog = dialog;
  }
  
  @Override
  public final void onFinish()
  {
    runnable.activity.handler.post(new DismissDialogRunnable(this));
  }
  
  @Override
  public final void onTick(long millisUntilFinished) {}
}
