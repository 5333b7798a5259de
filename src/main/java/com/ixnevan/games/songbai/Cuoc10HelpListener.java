package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.TipListener;

/**
 * Help tip of the Chuong cuoc 10: "don't show again" is stored.
 */
final class Cuoc10HelpListener implements TipListener {
	final ChuongActivity activity;

	Cuoc10HelpListener(ChuongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setDontShowAgain(boolean dontShowAgain) {
		ChuongActivity.saveCuoc10Opened(activity, dontShowAgain);
	}
}
