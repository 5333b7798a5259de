package com.ixnevan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views; getView fills these fields right after construction.
 */
final class NewGameViewHolder
{

    private NewGameViewHolder(NewGamesAdapter newgamesadapter)
    {
        super();
        adapter = newgamesadapter;
    }

    /**
     * The byte argument is ignored and only forwards to the private constructor.
     */
    NewGameViewHolder(NewGamesAdapter newgamesadapter, byte byte0)
    {
        this(newgamesadapter);
    }

    final NewGamesAdapter adapter;
    ImageView iconView;
    TextView nameView;
    TextView descView;
    View storeButton;
    View wapButton;
}
