package com.ixnevan.games.songbai.lieng.customviews;

/**
 * Animated end step of collectAllChips, with the same steps as ChipCollectEndTask: the last chip
 * sets the pool total and runs the runner; every chip is removed.
 */
final class ChipCollectAnimationEndTask implements Runnable {
	final ChipCollectAnimationListener listener;

	ChipCollectAnimationEndTask(ChipCollectAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		new ChipCollectEndTask(listener.controller, listener.isLast, listener.moneyPool, listener.runner,
				listener.chip).run();
	}
}
