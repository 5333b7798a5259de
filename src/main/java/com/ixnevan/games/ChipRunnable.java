/*
 * Removes the profile's seat by player name, then shows the returned slot again with 1 as the
 * second argument.
 */
package com.ixnevan.games;

final class ChipRunnable
  implements Runnable
{
  ChipCallback parent;
  
  ChipRunnable(ChipCallback paramRY)
  {
    this.parent = paramRY;
  }
  
  public final void run()
  {
    int i = this.parent.parent.activity.removeSeat(this.parent.parent.seat.playerInfo.name);
    this.parent.parent.activity.showSeat(i, 1);
  }
}
