package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;

/**
 * Sets the state of the action controls on the UI thread.
 */
final class ActionStateTask implements Runnable {
	final GameActionControlsLieng controls;
	final int state;

	ActionStateTask(GameActionControlsLieng controls, int state) {
		this.controls = controls;
		this.state = state;
	}

	@Override
	public final void run() {
		controls.setControlState(state);
	}
}
