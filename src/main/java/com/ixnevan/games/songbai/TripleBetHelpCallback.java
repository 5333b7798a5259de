package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.TipListener;

/**
 * Help tip of the Bai Cao triple bet: "don't show again" is stored.
 */
final class TripleBetHelpCallback implements TipListener {
	final BaiCaoActivity activity;

	TripleBetHelpCallback(BaiCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setDontShowAgain(boolean dontShowAgain) {
		BaiCaoActivity.saveTripleBetHelpOpened(activity, dontShowAgain);
	}
}
