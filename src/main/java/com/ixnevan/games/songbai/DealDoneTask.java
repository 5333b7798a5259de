package com.ixnevan.games.songbai;

/**
 * Tells the deal listener that the last card has been dealt.
 */
final class DealDoneTask implements Runnable {
	final DealListener listener;

	DealDoneTask(DealListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onDealFinished();
		}
	}
}
