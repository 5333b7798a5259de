package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ControlActionListener;

/**
 * Passes the Lieng control codes (100 show, 101 call, 102 fold, 103 all-in, 104 bet) to the
 * activity.
 */
final class LiengActionHandler implements ControlActionListener {
	final BaiToActivity activity;

	LiengActionHandler(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onAction(int actionCode, long value) {
		activity.onLiengAction(actionCode, value);
		return true;
	}

	@Override
	public final void onActionChanged(int value) {
	}
}
