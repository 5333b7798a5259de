/*
 * Handles the shop category reply for the native cash-out screen. The reply's JSON goes to the
 * activity's static loader, which runs on the activity's handler. Both error forms, with or
 * without detail, show the load error through the handler, and in debug mode they first show the
 * raw error message.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class ShopCateResponseCallback implements ResponseCallback {
    final CashOutNativeActivity activity;

    ShopCateResponseCallback(CashOutNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final JsonResponse jsonResponse) {
        this.activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Parsing runs inside the posted task, so a JSONException from it is only
                    // logged and does not lead to showLoadError.
                    CashOutNativeActivity.onShopCatesLoaded(activity, jsonResponse.json);
                } catch (JSONException e) {
                    AppLog.logError("CashOutNativeActivity", "Error@loadShopCateProxy:" + e.getMessage(), e);
                }
            }
        });
    }


    @Override
    public final void onError(String message, int n) {
        if (AppConfig.debugMode) {
            activity.showDefaultMessage(message);
        }
        this.activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.showLoadError();
            }
        });
    }

    @Override
    public final void onError(String message, int n, String detail) {
        if (AppConfig.debugMode) {
            activity.showDefaultMessage(message);
        }
        this.activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.showLoadError();
            }
        });
    }
}
