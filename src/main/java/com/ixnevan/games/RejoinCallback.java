/*
 * Receives the server's answer to a rejoin request. It builds a GameTable from the "ok" array with
 * the flag set to false and the activity's gameType. It tags the table with gameType and tableId,
 * then posts a RejoinResultRunnable to the handler.
 */
package com.ixnevan.games;

import org.json.JSONException;

import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

final class RejoinCallback implements ResponseCallback {
    final GameActivity activity;
    RejoinCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        GameTable table = GameTableFactory.createTable(response.getJSONArray("ok"), false, this.activity.gameType);
        // Loading ends before the null check, so it also ends when no table was built. If parsing
        // throws, loading stays on.
        this.activity.setLoading(false);
        if (table != null) {
            table.note = this.activity.gameType;
            table.extraTag = this.activity.tableId;
            this.activity.handler.post(new RejoinResultRunnable(this, table));
        }
    }

    /**
     * Only the two-argument error is shown.
     */
    @Override
    public final void onError(String msg, int code, String hint) {
    }

    @Override
    public final void onError(String msg, int code) {
        this.activity.showMessage(msg, code);
    }
}
