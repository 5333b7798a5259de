package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.TipListener;

/**
 * Help tip of the Ba Cay cuoc 10: "don't show again" is stored.
 */
final class Cuoc10HelpHideListener implements TipListener {
	final BaCayActivity activity;

	Cuoc10HelpHideListener(BaCayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setDontShowAgain(boolean dontShowAgain) {
		activity.saveCuoc10Opened(dontShowAgain);
	}
}
