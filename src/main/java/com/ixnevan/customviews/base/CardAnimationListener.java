/*
 * Animation listener that GameCardController attaches to a card flying to a seat. When the move
 * animation ends, it asks the controller to remove the card view and then gives the receiving
 * seat's player name to the callback, if one was given; start and repeat events are ignored.
 */
package com.ixnevan.customviews.base;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

final class CardAnimationListener implements Animation.AnimationListener {
    final GameCardController controller;

    final View view;

    final SeatGeneral seat;

    final CardSentCallback callback;

    CardAnimationListener(final GameCardController controller,
            final View view, final SeatGeneral seat,
            CardSentCallback callback) {
        this.controller = controller;
        this.view = view;
        this.seat = seat;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            // lets the compiler accept the GameException handler
            if (false) {
                throw (GameException) null;
            }
            controller.hideCardView(view);
        } catch (GameException e) {
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(),
                    e);
        }
        // The callback runs right away, but the removal is only queued on the controller's
        // handler, so the card view may still be attached when onCardSent runs.
        if (callback != null) {
            callback.onCardSent(seat.playerInfo.name);
        }
    }
}
