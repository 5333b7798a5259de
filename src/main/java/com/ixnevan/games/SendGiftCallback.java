/*
 * Routes the server's reply to a gift purchase onto the activity's handler. A response goes to
 * SendGiftResultRunnable. The three-argument and two-argument errors go to ShowGiftFailToast and
 * ShowGiftErrorToast, which each show only the message.
 */
package com.ixnevan.games;

import com.ixnevan.object.ShopItem;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

final class SendGiftCallback implements ResponseCallback {
    final GameActivity activity;
    final ShopItem item;

    SendGiftCallback(GameActivity activity, ShopItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onResponse(JsonResponse response) {
        this.activity.handler.post(new SendGiftResultRunnable(this, response));
    }

    @Override
    public final void onError(String msg, int code, String hint) {
        this.activity.handler.post(new ShowGiftFailToast(this, msg));
    }

    @Override
    public final void onError(String msg, int code) {
        this.activity.handler.post(new ShowGiftErrorToast(this, msg));
    }
}
