/*
 * Handles the server reply to entering a game table. It builds a game table from the reply's "ok"
 * array with the flag false, clears the activity's loading state, and then opens the routed game
 * screen with the table attached as an intent extra. Both error paths show the server message and
 * clear loading. GameJoinCallback does the same with the flag true.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.games.data.GameActivityRouter;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class GameEnterCallback implements ResponseCallback {
    final BaseActivity activity;
    final String tableId;
    final String tableName;

    GameEnterCallback(final BaseActivity baseActivity, final String str, final String str2) {
        this.activity = baseActivity;
        this.tableId = str;
        this.tableName = str2;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse) throws JSONException {
        Intent createActivityIntent = GameActivityRouter.createActivityIntent(this.tableId, this.activity.getApplicationContext());
        GameTable createTable = GameTableFactory.createTable(jsonResponse.getJSONArray("ok"), false, this.tableId);
        // Loading is cleared before the null checks, so the spinner stops even when no screen is
        // opened.
        this.activity.setLoading(false);
        // If either the table or the intent is null, nothing is started and no message is shown.
        if (createTable != null && createActivityIntent != null) {
            createTable.extraTag = this.tableName;
            createTable.note = this.tableId;
            createActivityIntent.putExtra("com.iwin.games.data.tabledata.id", createTable);
            this.activity.startActivity(createActivityIntent);
        }
    }

    @Override
    public final void onError(String str, int i) {
        this.activity.showDefaultMessage(str);
        this.activity.setLoading(false);
    }

    @Override
    public final void onError(String str, int i, String str2) {
        // The extra string is ignored; this overload behaves exactly like the two-argument one.
        onError(str, i);
    }
}
