package com.ixnevan.games.songbai.baicao.customviews;

import android.os.CountDownTimer;

/**
 * Ticks a TimeCounterMessage every second; at zero the counter hides and its listener is told.
 */
final class CountdownTicker extends CountDownTimer {
	final TimeCounterMessage view;

	CountdownTicker(TimeCounterMessage view, long millis) {
		super(millis, 1000L);
		this.view = view;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		view.setSecondsText(millisUntilFinished);
	}

	@Override
	public final void onFinish() {
		view.setSecondsText(0);
		view.hide();
		if (view.listener != null) {
			view.listener.onFinish();
		}
	}
}
