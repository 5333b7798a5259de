package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Completion step of one chip move of a settlement: index is the move's place in its group, and
 * onCountdownFinished runs when the move has landed.
 */
abstract class CountdownTask implements CompletionCallback {
	final BaiCaoActivity owner;
	final int index;

	CountdownTask(BaiCaoActivity activity, int index) {
		this.owner = activity;
		this.index = index;
	}

	abstract void onCountdownFinished();

	@Override
	public final void onComplete() {
		onCountdownFinished();
	}
}
