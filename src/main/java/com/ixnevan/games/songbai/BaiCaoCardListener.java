/*
 * Forwards a card chosen in the card view straight to the activity, which sends it as a play;
 * nothing is filtered here.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.CardSelectListener;
import com.ixnevan.object.Card;

final class BaiCaoCardListener implements CardSelectListener {
    final BaiCaoActivity activity;

    BaiCaoCardListener(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void onCardSelected(Card card) {
        activity.sendCardPlay(card);
    }
}
