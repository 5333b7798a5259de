/*
 * Applies a rejoined table on the handler's thread. It clears the seats and resets the action
 * controls with -1 before updating the table. Unlike the join path, it does not call onTableInfo.
 */
package com.ixnevan.games;

import com.ixnevan.games.data.GameTable;
import com.ixnevan.utils.GameException;

final class RejoinResultRunnable implements Runnable {
    final RejoinCallback callback;
    final GameTable result;
    RejoinResultRunnable(RejoinCallback callback, GameTable result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            this.callback.activity.seatHolderView.removeAllSeats();
            ((GameActivity) this.callback.activity).actionControls.updateControls(-1);
            // Only onTableUpdate runs here. A GameException is swallowed without logging.
            this.callback.activity.onTableUpdate(this.result);
        } catch (GameException ex) {}
    }
}
