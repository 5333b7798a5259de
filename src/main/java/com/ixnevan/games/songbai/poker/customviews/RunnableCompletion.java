package com.ixnevan.games.songbai.poker.customviews;

import android.os.Handler;

import com.ixnevan.customviews.base.CompletionCallback;

/**
 * Posts a Runnable when a chip animation completes.
 */
final class RunnableCompletion implements CompletionCallback {
	final Handler handler;
	final Runnable task;

	RunnableCompletion(Handler handler, Runnable task) {
		this.handler = handler;
		this.task = task;
	}

	@Override
	public final void onComplete() {
		if (task != null) {
			handler.post(task);
		}
	}
}
