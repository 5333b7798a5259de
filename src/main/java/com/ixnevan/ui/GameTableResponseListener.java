package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.games.data.GameActivityRouter;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class GameTableResponseListener implements ResponseCallback
{
    final String gameCode;
    final String tableName;
    final LoadingActivity activity;

    GameTableResponseListener(LoadingActivity activity, String gameCode, String tableName)
    {
        this.activity  = activity;
        this.gameCode  = gameCode;
        this.tableName = tableName;
    }

    /**
     * The game opens only when both the table and the intent are non-null. Otherwise nothing
     * happens and the loading screen stays.
     */
    @Override
    public final void onResponse(final JsonResponse response) throws JSONException
    {
        /*Create a table*/
        GameTable table = GameTableFactory.createTable(response.getJSONArray(
                                                                                "ok"),
                                                                                true,
                                                                                gameCode
                                                     );

        Intent intent = GameActivityRouter.createActivityIntent(gameCode, activity.getApplicationContext());

        if (table != null)
        {
            // The table carries the game code in note and the table name in extraTag to the game
            // screen.
            table.note              = gameCode;
            table.extraTag          = tableName;

            if (intent != null)
            {
                intent.putExtra("com.iwin.games.data.tabledata.id", table);
                // REORDER_TO_FRONT brings an existing instance of the game activity forward and
                // does not start a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    /**
     * Both errors and failures fall back to the normal login flow.
     */
    @Override
    public final void onError(String error, int code)
    {
        activity.login();
    }

    @Override
    public final void onError(String error, int code, String reason)
    {
        activity.login();
    }
}
