/*
 * UI-thread task, created when the countdown finishes, that sets the BaiCao action panel to
 * control state 104.
 */
package com.ixnevan.games.songbai;

final class BaiCaoShowTask implements Runnable {
	final BaiCaoActivityCallback callback;
	BaiCaoShowTask(BaiCaoActivityCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.actionPanel.setControlState(104);
	}
}
