/*
 * Receives the server's answer to a join-room request. It builds a GameTable from the "ok" array
 * with the flag set to true and the room id. It then tags the table with the room and player ids
 * and posts a JoinRoomResultRunnable to the activity's handler, which applies the table there. A
 * null table stops the flow without any message. Only the two-argument error reaches the user.
 */
package com.ixnevan.games;

import org.json.JSONException;

import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;

final class JoinRoomCallback implements ResponseCallback {
    final GameActivity activity;
    final String roomId;
    final String playerId;

    JoinRoomCallback(final GameActivity activity, final String roomId, final String playerId) {
        this.activity = activity;
        this.roomId = roomId;
        this.playerId = playerId;
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        // A JSONException from a missing "ok" array propagates to the caller, and nothing is
        // posted.
        GameTable table = GameTableFactory.createTable(response.getJSONArray("ok"), true, this.roomId);
        if (table != null) {
            table.note = this.roomId;
            table.extraTag = this.playerId;
            AppLog.logWithoutException("GameActivity", Thread.currentThread().getName());
            // Table handling runs in the runnable through the handler, not on the thread
            // delivering this response.
            this.activity.handler.post(new JoinRoomResultRunnable(this, table));
        }
    }

    @Override
    public final void onError(String msg, int code, String hint) {
    }

    @Override
    public final void onError(String msg, int code) {
        this.activity.showMessage(msg, code);
    }
}
