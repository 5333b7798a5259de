/*
 * Runs on the UI thread after the no-data request succeeds and calls the activity's exitRoom.
 */
package com.ixnevan.games;

final class GameRefreshRunnable
  implements Runnable
{
  GameCallbackWithoutData callback;
  
  GameRefreshRunnable(GameCallbackWithoutData paramGameCallback)
  {
    this.callback = paramGameCallback;
  }
  
  public final void run()
  {
    this.callback.activity.exitRoom();
  }
}
