/*
 * Non-animated counterpart of ChipSettleEndTask, posted by settleChip when animation is off: it
 * sets the pot display to the chip's amount, runs the optional runner, then removes the chip's
 * view and map entry.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.TaskRunner;

final class ChipSettleTask implements Runnable {

    ChipSettleTask(final GameChipControllerLieng controller, final BetChip chip, final TaskRunner runner) {
        this.controller = controller;
        this.chip = chip;
        this.runner = runner;
    }

    final GameChipControllerLieng controller;
    final BetChip chip;
    final TaskRunner runner;

    @Override
    public final void run() {
        controller.totalBetView.setTotal(chip.amount);
        if (runner != null) {
            runner.run();
        }
        controller.removeChip(chip);
    }
}
