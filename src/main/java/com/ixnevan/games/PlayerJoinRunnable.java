/*
 * Adds a player joining the table unless a round is in progress. It creates a seat from the JSON
 * array, then calls seatHolderView.removeSeat for the new seat's slot. JSON and game errors are
 * printed and stop the run.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

import org.json.JSONArray;
import org.json.JSONException;

final class PlayerJoinRunnable
  implements Runnable
{
  final GameActivity activity;
  boolean inRound;
  private JSONArray data;
  
  PlayerJoinRunnable(GameActivity paramGameActivity, boolean paramBoolean, JSONArray paramJSONArray)
  {
    this.activity = paramGameActivity;
    this.inRound = paramBoolean;
    this.data = paramJSONArray;
  }
  
  public final void run()
  {
    try
    {
      if (this.inRound)
      {
    	  AppLog.logWithoutException(getClass().getName(), "Inround @ SBI2playerJoinIntoTable");
    	  return;
      }
      // Index 5 is optional; if it is missing or not a string, the value stays "{}".
      String extra = "{}";
      try
      {
        extra = this.data.getString(5);
      }
      catch (org.json.JSONException localJSONException2)
      {
      }
      // Indices 1 to 4 are required, and the long at index 2 fills both the second and third
      // arguments.
      SeatGeneral localSeatHD = this.activity.createSeat(data.getString(1), this.data.getLong(2), data.getLong(2), data.getInt(3), this.data.getString(4), extra, false);
      
      this.activity.seatHolderView.removeSeat(localSeatHD.slot);
    }
    catch (JSONException localJSONException1)
    {
      localJSONException1.printStackTrace();
    }
    catch (GameException localGameException)
    {
      localGameException.printStackTrace();
    }
  }
}
