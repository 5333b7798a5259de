/*
 * Applies a joined table on the thread of the activity's handler. It clears all seats, resets the
 * action controls with -1, then passes the table to onTableInfo and then onTableUpdate. Seats are
 * cleared first so the table data rebuilds them from empty.
 */
package com.ixnevan.games;

import com.ixnevan.games.data.GameTable;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;

final class JoinRoomResultRunnable implements Runnable {
    final JoinRoomCallback callback;
    final GameTable result;
    JoinRoomResultRunnable(JoinRoomCallback callback, GameTable result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            this.callback.activity.seatHolderView.removeAllSeats();
            AppLog.logWithoutException("GameActivity", Thread.currentThread().getName());
            ((GameActivity) this.callback.activity).actionControls.updateControls(-1);
            // onTableInfo runs before onTableUpdate. If either throws a GameException, it is
            // logged and no further step runs.
            this.callback.activity.onTableInfo(this.result);
            this.callback.activity.onTableUpdate(this.result);
        } catch (GameException e) {
            AppLog.logError("GameActivity", e.getMessage(), e);
        }
    }
}
