/*
 * Moves chips between two seats on the UI thread. The constructor captures both seats, three
 * amounts and a countdown callback. run casts the activity's shared chip controller to
 * GameChipControllerBaiCao and passes all of these on.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.games.songbai.baicao.customviews.GameChipControllerBaiCao;

final class ChipMoveTask implements Runnable {
    final BaiCaoActivity activity;
    final long firstAmount;
    final long secondAmount;
    final long thirdAmount;
    final CountdownTask callback;
    final BaiCaoSeat seat1;
    final BaiCaoSeat seat2;

    ChipMoveTask(BaiCaoActivity baicao, BaiCaoSeat first,
                 BaiCaoSeat second, long l, long l1, long l2,
                 CountdownTask countdowntask) {
        activity = baicao;
        seat1 = first;
        seat2 = second;
        firstAmount = l;
        secondAmount = l1;
        thirdAmount = l2;
        callback = countdowntask;
    }

    @Override
    public final void run() {
        ((GameChipControllerBaiCao) activity.chipController).transferChips(seat1, seat2,
                firstAmount, secondAmount, thirdAmount, callback, activity.animating);
    }
}
