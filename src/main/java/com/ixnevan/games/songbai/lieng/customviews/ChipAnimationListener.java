package com.ixnevan.games.songbai.lieng.customviews;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Listener for each chip flight in showChipAnimation. The only constructor sets callback to null.
 * At the flight's end the flying chip is taken off its parent (posted, outside the animation
 * callback).
 */
final class ChipAnimationListener implements Animation.AnimationListener, Runnable {

    ChipAnimationListener(final GameChipControllerLieng controller, final ImageView chip) {
        this.controller = controller;
        this.chip = chip;
        this.callback = null;
    }

    final GameChipControllerLieng controller;
    final ImageView chip;
    final ChipCallback callback;

    @Override
    public final void onAnimationEnd(final Animation animation) {
        if ((callback != null)) {
            final ChipCallback pending = callback;
        }
        controller.handler.post(this);
    }

    @Override
    public final void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationStart(Animation arg0) {
    }

    @Override
    public final void run() {
        chip.clearAnimation();
        ((ViewGroup) chip.getParent()).removeView(chip);
    }
}
