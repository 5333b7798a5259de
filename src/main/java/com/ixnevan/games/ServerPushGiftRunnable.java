/*
 * Applies a gift pushed by the server. It first updates the sender seat's cash with the same
 * per-type fields as the sender's own reply. It then asks the gift controller to play one gift
 * from that seat to each id in targetIds. Each target seat is looked up in activity.seats, and
 * each gets its own ShopItem built from itemId and itemName.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

final class ServerPushGiftRunnable implements Runnable {
    final GameActivity activity;
    final SeatGeneral seat;
    final JSONObject data;
    final JSONArray targetIds;
    // The gift's image addresses: "url" and "url_large" of the push.
    final String itemId;
    final String itemName;
    ServerPushGiftRunnable(GameActivity activity, SeatGeneral seat, JSONObject data, JSONArray targetIds, String itemId, String itemName) {
        this.activity = activity;
        this.seat = seat;
        this.data = data;
        this.targetIds = targetIds;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    @Override
    public final void run() {
        try {
            // The cash update runs before the loop, so a missing money field throws here and no
            // gift plays.
            if (this.seat instanceof LiengSeat) {
                this.seat.setCash(this.data.getLong("table_money"));
            } else if (this.seat instanceof TienlenSeat || this.seat instanceof PhomSeat) {
                this.seat.setCash(this.data.getLong("money"));
            }
            int i = 0;
            int length = this.targetIds.length();
            // Targets are taken in array order: ["a","b"] makes two sendGift calls. An exception
            // on one target skips all later ones.
            while (i < length) {
                ((GameActivity) this.activity).giftController.sendGift(this.seat, (SeatGeneral) this.activity.seats.get(this.targetIds.getString(i)), new ShopItem(new JSONObject().put("url", this.itemId).put("url_large", this.itemName)), this.activity.getWindowManager(), this.activity);
                i++;
            }
        } catch (Exception e) {
            AppLog.logError("GameActivity", "Error@processServerPushSendGift:" + e.getMessage(), e);
        }
    }
}
