/*
 * Completion hook for transferChips: it first runs the caller's callback, then posts a
 * TransferDoneTask on the chip controller's handler. When built by transferChips, amount holds the
 * transfer delay and toAmount holds its duration.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CompletionCallback;

final class TransferCallback implements CompletionCallback {
	final GameChipControllerBaiCao chipController;
	final CompletionCallback onDone;
	final SeatGeneral fromSeat;
	final long amount;
	final SeatGeneral toSeat;
	final long toAmount;
	TransferCallback(GameChipControllerBaiCao chipController, CompletionCallback onDone,
			SeatGeneral from, long fromAmount, SeatGeneral to, long toAmount) {
		this.chipController = chipController;
		this.onDone = onDone;
		this.fromSeat = from;
		this.amount = fromAmount;
		this.toSeat = to;
		this.toAmount = toAmount;
	}
	
	@Override
	public final void onComplete() {
        onDone.onComplete();
        this.chipController.handler.post(new TransferDoneTask(this));
	}

}
