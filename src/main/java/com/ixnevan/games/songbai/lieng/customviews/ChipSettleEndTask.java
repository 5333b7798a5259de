/*
 * Work done once a settle flight ends: the pot display is set to this chip's amount, then the
 * optional runner runs and the chip is removed.
 */
package com.ixnevan.games.songbai.lieng.customviews;

final class ChipSettleEndTask implements Runnable {

    ChipSettleEndTask(final ChipSettleAnimationListener chipSettleAnimationListener) {
        listener = chipSettleAnimationListener;
    }

    final ChipSettleAnimationListener listener;

    @Override
    public final void run() {
        listener.controller.totalBetView.setTotal(listener.chip.amount);
        if (listener.runner != null) {
            listener.runner.run();
        }
        listener.controller.removeChip(listener.chip);
    }
}
