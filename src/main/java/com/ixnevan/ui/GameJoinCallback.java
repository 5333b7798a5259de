/*
 * Handles the server reply to joining a game table. It builds the table from the reply's "ok"
 * array with the flag true, clears loading, stamps the table with its id and name, and opens the
 * routed game screen with the table as an intent extra. Errors show the server message and clear
 * loading.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.games.data.GameActivityRouter;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class GameJoinCallback implements ResponseCallback {
    final BaseActivity activity;
    final String tableId;
    final String tableName;

    GameJoinCallback(final BaseActivity baseActivity, final String str, final String str2) {
        this.activity = baseActivity;
        this.tableId = str;
        this.tableName = str2;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse) throws JSONException {
        GameTable createTable = GameTableFactory.createTable(jsonResponse.getJSONArray("ok"), true, this.tableId);
        Intent createActivityIntent = GameActivityRouter.createActivityIntent(this.tableId, this.activity.getApplicationContext());
        // Cleared before any check, so loading stops whether or not a screen opens.
        this.activity.setLoading(false);
        // The table is stamped even when no intent comes back; it is only passed on when the
        // intent is non-null.
        if (createTable != null) {
            createTable.note = this.tableId;
            createTable.extraTag = this.tableName;
            if (createActivityIntent != null) {
                createActivityIntent.putExtra("com.iwin.games.data.tabledata.id", createTable);
                this.activity.startActivity(createActivityIntent);
            }
        }
    }

    @Override
    public final void onError(String str, int i) {
        this.activity.showDefaultMessage(str);
        this.activity.setLoading(false);
    }

    @Override
    public final void onError(String str, int i, String str2) {
        // The third argument is ignored and handling falls through to the two-argument overload.
        onError(str, i);
    }
}
