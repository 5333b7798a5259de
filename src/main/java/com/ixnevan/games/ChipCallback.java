/*
 * Response callback used after a profile action. On success it posts a ChipRunnable to the
 * activity's handler to redraw the player's seat; both error overloads do nothing.
 */
package com.ixnevan.games;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class ChipCallback
  implements ResponseCallback
{
  ProfileCallback parent;
  
  ChipCallback(ProfileCallback paramProfileCallback)
  {
    this.parent = paramProfileCallback;
  }
  
  @Override
  public final void onResponse(JsonResponse paramJsonResponse)
  {
    this.parent.activity.handler.post(new ChipRunnable(this));
  }
  
  @Override
  public final void onError(String paramString, int paramInt) {}
  
  @Override
  public final void onError(String paramString1, int paramInt, String paramString2) {}
}
