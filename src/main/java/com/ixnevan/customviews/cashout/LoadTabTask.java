/*
 * Runnable that passes a JsonResponse's json to handleResponse on the fragment held by its
 * NativeCallback, logging any JSONException under the CashOutNativeFragment tag instead of
 * throwing it.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class LoadTabTask implements Runnable {
  final NativeCallback loader;
  final JsonResponse response;

  LoadTabTask(NativeCallback callback, JsonResponse jsonResponse) {
    this.loader = callback;
    this.response = jsonResponse;
  }

  @Override
  public final void run() {
    try {
      loader.fragment.handleResponse(this.response.json);
    } catch (JSONException e) {
      AppLog.logError("CashOutNativeFragment", "Error@loadTabContentProxy:" + e.getMessage(), e);
    }

  }
}
