/*
 * Hands the "ok" array from GameJsonCallback to the activity's onRoomUpdate; a JSONException from
 * that update is printed and the run ends.
 */
package com.ixnevan.games;

import org.json.JSONArray;
import org.json.JSONException;

final class JsonArrayRunnable
  implements Runnable
{
  private JSONArray array;
  private GameJsonCallback parent;
  
  JsonArrayRunnable(GameJsonCallback paramGameJsonCallback, JSONArray paramJSONArray)
  {
    this.parent = paramGameJsonCallback;
    this.array = paramJSONArray;
  }
  
  public final void run()
  {
    try
    {
      this.parent.activity.onRoomUpdate(this.array);
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
