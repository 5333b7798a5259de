package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;

/**
 * Countdown that marks its seat as winner when it finishes.
 */
final class CountdownSeatTask extends CountdownTask {
    final BaiCaoActivity activity;
    final BaiCaoSeat seat;
    final int seatIndex;

    CountdownSeatTask(BaiCaoActivity baicao, int i, BaiCaoSeat seat1, int j) {
        super(baicao, i);
        activity = baicao;
        seat = seat1;
        seatIndex = j;
    }

    @Override
    final void onCountdownFinished() {
        seat.showWinner(true);
        // Wake the thread waiting on the lock once the given seat is reached
        if (index == seatIndex)
            synchronized (activity.lock) {
                // notify wakes one waiter on lock, and calling it requires holding that
                // monitor.
                activity.lock.notify();
            }
    }
}
