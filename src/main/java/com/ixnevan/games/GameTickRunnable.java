/*
 * Passes the stored long to the signal view's updateSignalIcon, and skips this when the activity
 * has no signalLevel view.
 */
package com.ixnevan.games;

final class GameTickRunnable
  implements Runnable
{
  final GameActivity activity;
  
  private long value;
  
  GameTickRunnable(GameActivity paramGameActivity, long paramLong)
  {
    this.activity = paramGameActivity;
    this.value = paramLong;
  }
  
  public final void run()
  {
    if (((GameActivity)this.activity).signalLevel != null) {
      ((GameActivity)this.activity).signalLevel.updateSignalIcon(this.value);
    }
  }
}
