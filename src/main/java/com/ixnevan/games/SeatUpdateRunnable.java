/*
 * Applies a seat change for one named player and first removes that seat. If the player is the
 * current user, it refreshes all seats and resets the action controls; otherwise it redisplays the
 * returned slot. It then shows a connecting dialog with the given text, and starts the countdown
 * when the name matches previousSeat.
 */
package com.ixnevan.games;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

final class SeatUpdateRunnable
  implements Runnable
{
  final GameActivity activity;
  private String text;
  private String seatName;
  
  SeatUpdateRunnable(GameActivity paramGameActivity, String id, String paramString2)
  {
    this.activity = paramGameActivity;
    this.seatName = id;
    this.text = paramString2;
  }
  
  public final void run()
  {
    int i = this.activity.removeSeat(this.seatName);
    // Checked after the removal, so this is 1 only if the current user still holds a seat; the
    // value is passed to showSeat.
    int selfSeated = 0;
    if (this.activity.seats.containsKey(this.activity.app.getUserInfo().name)) {
      selfSeated = 1;
    }
    if (this.seatName.equals(this.activity.app.getUserInfo().name)) {
      this.activity.refreshSeats();
      try
      {
        ((GameActivity)this.activity).actionControls.updateControls(-1);
      }
      catch (GameException e)
      {
        e.printStackTrace();
      }
    }
    else {
      // A result of -1 from removeSeat skips showSeat.
      if (i != -1) {
    	  this.activity.showSeat(i, selfSeated);
      }
    }
    this.activity.createConnectingDialog(this.text);
    AppLog.logDebug("GameActivity", "SBI7: " + this.activity.previousSeat + " " + this.seatName);
    // Matches against previousSeat (the seat whose turn timer ran), not the session user id used above.
    if ((this.activity.previousSeat.equals(this.seatName)))
    {
      try
      {
        this.activity.showCountdown();
      }
      catch (GameException localGameException)
      {
        AppLog.logError("GameActivity", localGameException.getMessage(), localGameException);
      }
    }
  }
}
