/*
 * Applies the reply to the user's own gift send on the handler's thread. A nonzero "code" shows
 * the server's "msg" as a toast. Code 0 reads "data", finds the user's seat by name, sends the
 * gift item's name as a chat message, then updates that seat's cash. Any exception is logged.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONObject;

final class SendGiftResultRunnable implements Runnable {
    final SendGiftCallback parent;
    final JsonResponse response;
    SendGiftResultRunnable(SendGiftCallback parent, JsonResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            if (this.response.json.getInt("code") != 0) {
                Toast.makeText(this.parent.activity.getApplicationContext(), this.response.json.getString("msg"), 0).show();
            } else {
                // "data" is read before the chat message is sent, so a success reply without
                // "data" sends nothing.
                JSONObject data = this.response.json.getJSONObject("data");
                SeatGeneral selfSeat = (SeatGeneral) this.parent.activity.seats.get(this.parent.activity.app.getUserInfo().name);
                this.parent.activity.sendChatMessage(this.parent.item.getName());
                // The cash field depends on the seat type. For a LiengSeat, data
                // {"table_money":5000} gives setCash(5000). TienlenSeat and PhomSeat read "money".
                // Any other type, including a null seat, keeps its cash while the chat message is
                // still sent.
                if (selfSeat instanceof LiengSeat) {
                    selfSeat.setCash(data.getLong("table_money"));
                } else if (selfSeat instanceof TienlenSeat || selfSeat instanceof PhomSeat) {
                    selfSeat.setCash(data.getLong("money"));
                }
            }
        } catch (Exception e) {
            AppLog.logError("GameActivity", "Error@executeUserSendGift:" + e.getMessage(), e);
        }
    }
}
