package com.ixnevan.games.songbai.baicao.customviews;

/**
 * After a chip transfer between seats: both seats show their new cash.
 */
final class TransferDoneTask implements Runnable {
	final TransferCallback callback;

	TransferDoneTask(TransferCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback.fromSeat != null) {
			callback.fromSeat.setCash(callback.amount);
		}
		if (callback.toSeat != null) {
			callback.toSeat.setCash(callback.toAmount);
		}
	}
}
