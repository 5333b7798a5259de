/*
 * Animation listener for one chip flying into the pot during collectAllChips. It carries that
 * chip's collect data: whether it is the last chip, the running pot sum up to and including it,
 * the caller's runner and the chip itself.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.TaskRunner;

final class ChipCollectAnimationListener implements Animation.AnimationListener {

    ChipCollectAnimationListener(final GameChipControllerLieng controller, final boolean isLast, final long moneyPool, final TaskRunner runner, final BetChip chip) {
        this.controller = controller;
        this.isLast = isLast;
        this.moneyPool = moneyPool;
        this.runner = runner;
        this.chip = chip;
    }

    final GameChipControllerLieng controller;
    final boolean isLast;
    final long moneyPool;
    final TaskRunner runner;
    final BetChip chip;

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // The follow-up work is posted to the controller's handler, so it runs after this
        // animation callback has returned.
        controller.handler.post(new ChipCollectAnimationEndTask(this));
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
