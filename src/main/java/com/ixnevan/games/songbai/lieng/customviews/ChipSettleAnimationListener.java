/*
 * Listener for the flight of one chip to the pot in settleChip. When the flight ends it posts a
 * ChipSettleEndTask, which reads the controller, chip and runner back from these fields to set the
 * total, run the runner and remove the chip.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.TaskRunner;

final class ChipSettleAnimationListener implements Animation.AnimationListener {

    ChipSettleAnimationListener(final GameChipControllerLieng controller, final BetChip chip, final TaskRunner runner) {
        this.controller = controller;
        this.chip = chip;
        this.runner = runner;
    }

    final GameChipControllerLieng controller;
    final BetChip chip;
    final TaskRunner runner;

    @Override
    public final void onAnimationEnd(final Animation animation) {
        controller.handler.post(new ChipSettleEndTask(this));
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
