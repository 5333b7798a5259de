/*
 * Runnable that applies one seat update on the BaCay activity. It sets the seat's ready flag,
 * starts the pre-game countdown when a delay is given, then sets the seat's cash and win amount
 * and refreshes the buttons.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.xocdia88.usdeveloper.R;

final class SeatReadyUpdateTask implements Runnable {
	final BaCayActivity activity;
	final String seatKey;
	final boolean ready;
	final long startDelay;
	final long seatAmount;
	final long winAmount;
	SeatReadyUpdateTask(BaCayActivity activity, String seatKey, boolean ready, long startDelay, long seatAmount, long winAmount) {
		this.activity = activity;
		this.seatKey = seatKey;
		this.ready = ready;
		this.startDelay = startDelay;
		this.seatAmount = seatAmount;
		this.winAmount = winAmount;
	}

	@Override
	public final void run() {
		// A key with no seat yields null. The countdown and the button refresh still run, and only
		// the seat-specific steps are skipped.
		BaiCaoSeat seat = (BaiCaoSeat) activity.seats.get(seatKey);
		if (seat != null) {
			seat.setReady(ready);
		}
		if (startDelay > 0) {
			activity.startCountDown(activity.getString(R.string.bacay_prepare_to_start), startDelay);
			activity.showStatus("", 0.0);
			activity.waitingStart = true;
		}
		if (seat != null) {
			seat.setCash(seatAmount);
			activity.showWinAmount(winAmount, seat);
		}
		activity.updateButtons();
	}
}
