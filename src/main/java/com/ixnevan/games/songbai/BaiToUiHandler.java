package com.ixnevan.games.songbai;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * UI-thread handler of the betting games. Message 104 closes the action controls (the state the
 * controls take when the player may not act).
 */
final class BaiToUiHandler extends Handler {
	final BaiToActivity activity;

	BaiToUiHandler(BaiToActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 104 && activity.actionPanel != null) {
			activity.actionPanel.setControlState(104);
		}
	}
}
