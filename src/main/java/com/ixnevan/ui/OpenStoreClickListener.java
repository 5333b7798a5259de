package com.ixnevan.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a game's storeUrl with ACTION_VIEW through the adapter's activity.
 */
final class OpenStoreClickListener
    implements android.view.View.OnClickListener
{

    OpenStoreClickListener(NewGamesAdapter newgamesadapter, NewGame newgame)
    {
        super();
        adapter = newgamesadapter;
        game = newgame;
    }

    /**
     * Attached only when storeUrl is non-empty, so parsing always gets a value.
     */
    public final void onClick(View view)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(game.storeUrl));
        try
        {
            adapter.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // No app on this device can open the store link.
        }
    }

    final NewGamesAdapter adapter;
    final NewGame game;
}
