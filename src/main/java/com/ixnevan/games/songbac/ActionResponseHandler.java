/*
 * Handles the reply to a table request by posting EnableButtonTask to activity.handler and then
 * passing the reply's "ok" array to sendPlayerList. Both error callbacks do nothing.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class ActionResponseHandler extends ApiCallback {
  final SongBacActivity activity;

  ActionResponseHandler(SongBacActivity activity) { this.activity = activity; }

  @Override
  public final void onResponse(JsonResponse response) throws JSONException {
    // BetButtonClickListener disabled this button before the request, and posting the re-enable
    // keeps the view change on activity.handler's thread.
    activity.handler.post(new EnableButtonTask(this));
    activity.sendPlayerList(response.getJSONArray("ok"));
  }

  @Override
  public final void onError(String msg, int code) {}

  @Override
  public final void onError(String msg, int code, String data) {}

  @Override
  public final boolean shouldRetry() {
    return false;
  }
}
