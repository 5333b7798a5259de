package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;

import java.util.Enumeration;

/**
 * After the settlement of a round: cards and chips leave every seat and the table waits for the
 * next round.
 */
final class ClearRoundTask implements Runnable {
	final BaiCaoActivity activity;

	ClearRoundTask(BaiCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Enumeration<SeatGeneral> seats = activity.seats.elements();
		while (seats.hasMoreElements()) {
			SeatGeneral seat = seats.nextElement();
			if (seat instanceof BaiCaoSeat) {
				((BaiCaoSeat) seat).reset();
			}
			if (activity.chipController != null) {
				activity.chipController.updateChips(0L, seat);
			}
		}
		activity.pendingCards.clear();
		activity.resetCountdown();
	}
}
