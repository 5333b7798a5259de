package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;

/**
 * Ba Cay result: a winning seat gets its winnings shown and its hand's score as status.
 */
final class WinningDelivery implements Runnable {
	final BaCayActivity activity;
	final BaiCaoSeat seat;
	final long won;
	final long winnings;
	final long score;

	WinningDelivery(BaCayActivity activity, BaiCaoSeat seat, long won, long winnings, long score) {
		this.activity = activity;
		this.seat = seat;
		this.won = won;
		this.winnings = winnings;
		this.score = score;
	}

	@Override
	public final void run() {
		seat.setCash(seat.getCash() + won);
		activity.showWinAmount(won, seat);
		seat.setStatusText(score + "");
	}
}
