package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;

/**
 * Completion of one chip move of a Chuong settlement group: the receiving seat is marked as
 * winner, and the last move of the group wakes the push thread.
 */
final class ChipResultCallback extends ChipTransferCallback {
	final int index;
	final BaiCaoSeat seat;
	final int count;

	ChipResultCallback(ChuongActivity activity, int index, BaiCaoSeat seat, int count) {
		super(activity);
		this.index = index;
		this.seat = seat;
		this.count = count;
	}

	@Override
	public final void onComplete() {
		seat.showWinner(true);
		if (index == count - 1) {
			super.onComplete();
		}
	}
}
