/*
 * API callback for a request whose reply carries no data, and every outcome turns the loading
 * state off. Success runs exitRoom on the UI thread. The two-argument error shows the message with
 * its code, and the three-argument error only stops loading.
 */
package com.ixnevan.games;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;

final class GameCallbackWithoutData
  extends ApiCallback
{
  final GameActivity activity;
  
  GameCallbackWithoutData(GameActivity paramGameActivity)
  {
    this.activity = paramGameActivity;
  }
  
  @Override
  public final void onResponse(JsonResponse paramJsonResponse)
  {
    this.activity.setLoading(false);
    this.activity.runOnUiThread(new GameRefreshRunnable(this));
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
    // false: the leave request is not sent again.
    return false;
  }
}
