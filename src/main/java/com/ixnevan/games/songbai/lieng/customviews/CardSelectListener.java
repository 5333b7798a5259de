/*
 * Callback receiving the Card chosen in a seat's face-up card group.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.object.Card;

public interface CardSelectListener {
    public void onCardSelected(Card card);
}
