/*
 * Receives transport responses and errors for the activity but acts on none of them: all three
 * callbacks are empty, so every reply or error routed here is dropped.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class GameEventAdapter implements ResponseCallback {

  final XocDiaActivity activity;

  GameEventAdapter(XocDiaActivity ac) {
    activity = ac;
  }

  @Override
  public void onResponse(JsonResponse r) {
  }

  @Override
  public void onError(String requestData, int requestId) {
  }

  @Override
  public void onError(String requestData, int requestId, String errorCode) {
  }
}
