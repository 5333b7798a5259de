package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

/**
 * Listener for each chip flight in showChipAnimation. The only constructor sets callback to null.
 */
final class ChipAnimationListener implements Animation.AnimationListener {

    ChipAnimationListener(final GameChipControllerLieng controller) {
        this.controller = controller;
        this.callback = null;
    }

    final GameChipControllerLieng controller;
    final ChipCallback callback;

    @Override
    public final void onAnimationEnd(final Animation animation) {
        if ((callback != null)) {
            final ChipCallback pending = callback;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
    }
}
