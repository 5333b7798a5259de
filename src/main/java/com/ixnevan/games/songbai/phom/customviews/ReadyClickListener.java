package com.ixnevan.games.songbai.phom.customviews;

import android.view.View;

/**
 * Sends ready (7) or cancel ready (8) and swaps the two buttons.
 */
final class ReadyClickListener implements View.OnClickListener {
	final GameActionControlsPhom controls;
	final boolean ready;

	ReadyClickListener(GameActionControlsPhom controls, boolean ready) {
		this.controls = controls;
		this.ready = ready;
	}

	@Override
	public final void onClick(View v) {
		controls.listener.onAction(ready ? 7 : 8, 0L);
		controls.setReady(ready);
	}
}
