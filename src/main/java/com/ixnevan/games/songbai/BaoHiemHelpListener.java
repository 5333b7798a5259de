package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.TipListener;

/**
 * Help tip of the Chuong insurance: "don't show again" is stored.
 */
final class BaoHiemHelpListener implements TipListener {
	final ChuongActivity activity;

	BaoHiemHelpListener(ChuongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setDontShowAgain(boolean dontShowAgain) {
		ChuongActivity.saveBaoHiemOpened(activity, dontShowAgain);
	}
}
