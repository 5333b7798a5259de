package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

/**
 * Deals one face-down card to another player's seat; the last card of the deal tells the listener.
 */
final class DealOtherCardTask implements Runnable {
	final BaiCaoActivity activity;
	final SeatGeneral seat;
	final DealListener listener;
	final boolean hasMore;

	DealOtherCardTask(BaiCaoActivity activity, SeatGeneral seat, DealListener listener, boolean hasMore) {
		this.activity = activity;
		this.seat = seat;
		this.listener = listener;
		this.hasMore = hasMore;
	}

	@Override
	public final void run() {
		if (seat != null && seat.getPlayer() != null) {
			BaiCaoActivity.dealNextCard(activity, seat.getPlayer().name, listener, hasMore);
		}
	}
}
