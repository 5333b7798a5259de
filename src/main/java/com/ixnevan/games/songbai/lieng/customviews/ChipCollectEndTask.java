/*
 * Finishes one chip of collectAllChips when animation is off, posted through the handler. Every
 * chip's view and map entry go away through removeChip.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.TaskRunner;

final class ChipCollectEndTask implements Runnable {

    ChipCollectEndTask(final GameChipControllerLieng controller, final boolean isLast, final long moneyPool, final TaskRunner runner, final BetChip chip) {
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
    public final void run() {
        // Only the last chip writes the pot total, which by then includes every collected chip,
        // and only it runs the runner.
        if (isLast) {
            controller.totalBetView.setTotal(moneyPool);
        }
        if ((runner != null) && isLast) {
            runner.run();
        }

        //Clear
        controller.removeChip(chip);
    }
}
