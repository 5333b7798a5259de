/*
 * Shows a reward alert from a JSON response. Flag 0 reads exp_add and calls showExpAlert, flag 1
 * reads level and calls showCenterAlert, and any other flag does nothing.
 */
package com.ixnevan.games;

import org.json.JSONException;

import com.ixnevan.response.JsonResponse;

final class ExpLevelRunnable
  implements Runnable
{
  final GameActivity activity;
  private JsonResponse response;
  
  ExpLevelRunnable(GameActivity paramGameActivity, JsonResponse paramJsonResponse)
  {
    this.activity = paramGameActivity;
    this.response = paramJsonResponse;
  }
  
  public final void run()
  {
    int i;
    if (this.response.flag == 0) {
      try
      {
        i = this.response.getInt("exp_add");
        this.activity.showExpAlert(i);
        return;
      }
      catch (JSONException localJSONException1)
      {
        // A missing or non-integer exp_add ends the run without output.
        return;
      }
    }
    if (this.response.flag == 1) {
      try
      {
        i = this.response.getInt("level");
        this.activity.showCenterAlert(i);
        return;
      }
      catch (JSONException localJSONException2)
      {
        // For level, the failure is printed as a stack trace and no alert is shown.
        localJSONException2.printStackTrace();
      }
    }
  }
}
