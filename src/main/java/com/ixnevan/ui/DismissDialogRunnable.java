/*
 * Closes the timer's dialog if it is still showing. Any exception is printed and swallowed, so
 * this posted task does not throw on the handler's thread.
 */
package com.ixnevan.ui;

final class DismissDialogRunnable
  implements Runnable
{
  final AutoDismissTimer timer;
  
  DismissDialogRunnable(AutoDismissTimer autoDismissTimer)
  {
    timer = autoDismissTimer;
  }
  
  @Override
  public final void run()
  {
    try
    {
      if (timer.dialog.isShowing()) {
        timer.dialog.dismiss();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
