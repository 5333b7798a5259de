package com.ixnevan.ui;

import java.util.Observable;
import java.util.Observer;

/**
 * Receives one image-load result for a single row holder.
 */
final class ImageLoadObserver
    implements Observer
{

    ImageLoadObserver(NewGamesAdapter newgamesadapter, NewGameViewHolder newgameviewholder)
    {
        super();
        adapter = newgamesadapter;
        holder = newgameviewholder;
    }

    public final void update(Observable observable, Object obj)
    {
        // A null result posts nothing, but the observer is still removed.
        if(obj != null)
            adapter.handler.post(new SetIconBitmapRunnable(this, obj));
        // Removed after any update, so each observer fires at most once.
        observable.deleteObserver(this);
    }

    final NewGamesAdapter adapter;
    final NewGameViewHolder holder;
}
