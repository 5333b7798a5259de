/*
 * Runnable that collectChips posts with a 200 ms delay; when it runs, the controller starts the
 * animated collection of every non-zero chip into the pot, and the runner is handed on to
 * collectAllChips.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.TaskRunner;
import com.ixnevan.utils.GameException;

final class DelayedChipCollectTask implements Runnable {

    DelayedChipCollectTask(final GameChipControllerLieng controller, final TaskRunner runner) {
        this.controller = controller;
        this.runner = runner;
    }

    final GameChipControllerLieng controller;
    final TaskRunner runner;

    @Override
    public final void run() {
        try {
            if (false) {
                throw (GameException) null;
            }
            controller.collectAllChips(runner, true);
        } catch (GameException gamexception) {
        }
    }
}
