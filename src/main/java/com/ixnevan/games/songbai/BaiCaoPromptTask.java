/*
 * UI-thread task that sets the BaiCao action panel to control state 3, reaching the activity
 * through its listener.
 */
package com.ixnevan.games.songbai;

final class BaiCaoPromptTask implements Runnable {
	final BaiCaoEventListener callback;
	BaiCaoPromptTask(BaiCaoEventListener callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.actionPanel.setControlState(3);
	}
}
