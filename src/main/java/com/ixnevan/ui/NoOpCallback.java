/*
 * Response callback whose success handler and both error handlers do nothing, so a request that
 * uses it has no visible effect here.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class NoOpCallback
  implements ResponseCallback
{
  final BaseActivity activity;
  
  NoOpCallback(BaseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResponse(JsonResponse response) {}
  
  @Override
  public final void onError(String message, int errorCode) {}
  
  @Override
  public final void onError(String detail, int errorCode, String response) {}
}
