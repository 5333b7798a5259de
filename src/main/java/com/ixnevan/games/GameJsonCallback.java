/*
 * API callback that turns loading off on every outcome. On success it takes the "ok" JSON array
 * from the response and passes it to onRoomUpdate on the UI thread through a JsonArrayRunnable.
 */
package com.ixnevan.games;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;

final class GameJsonCallback extends ApiCallback
{
  final GameActivity activity;
  
  GameJsonCallback(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
  }
  
  @Override
  public final void onResponse(JsonResponse paramJsonResponse)
    throws JSONException
  {
    this.activity.setLoading(false);
    // The array is read on the calling thread, so a missing "ok" key throws JSONException out of
    // onResponse before anything is posted.
    final JSONArray localJSONArray = paramJsonResponse.getJSONArray("ok");
    this.activity.runOnUiThread(new JsonArrayRunnable(this, localJSONArray));
  }
  
  @Override
  public final void onError(String paramString, int paramInt)
  {
    this.activity.setLoading(false);
    this.activity.showMessage(paramString, paramInt);
  }
  
  @Override
  public final void onError(String paramString1, int paramInt, String paramString2)
  {
    this.activity.setLoading(false);
  }
  
  @Override
  public final boolean shouldRetry()
  {
    return true;
  }
}
