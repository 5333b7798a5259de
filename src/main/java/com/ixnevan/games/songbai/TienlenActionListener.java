package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ControlActionListener;

/**
 * Tien Len control codes: 0 plays the selected cards, 1 passes.
 */
final class TienlenActionListener implements ControlActionListener {
	final TienlenActivity activity;

	TienlenActionListener(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onAction(int actionCode, long value) {
		switch (actionCode) {
		case 0:
			activity.playSelected();
			return true;
		case 1:
			activity.pass();
			return true;
		default:
			return false;
		}
	}

	@Override
	public final void onActionChanged(int value) {
	}
}
