/*
 * Runnable that passes a response's JSON to a ShopActivity accessor for the callback's activity. A
 * JSONException thrown there is logged with its message, so a malformed response leaves the
 * categories unloaded instead of crashing the running thread.
 */
package com.ixnevan.ui;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class ShopCateLoader implements Runnable {
    final ShopCategoryCallback holder;
    final JsonResponse response;

    ShopCateLoader(ShopCategoryCallback callback, JsonResponse jsonResponse) {
        this.holder = callback;
        this.response = jsonResponse;
    }

    @Override
    public final void run() {
        try {
            ShopActivity.access$2500(this.holder.activity, this.response.json);
        } catch (JSONException e) {
            AppLog.logError("ShopActivity_JDOE", "Error@loadShopCateProxy:" + e.getMessage(), e);
        }
    }
}
