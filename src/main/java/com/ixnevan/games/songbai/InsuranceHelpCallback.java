package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.TipListener;

/**
 * Help tip of the Bai Cao insurance: "don't show again" is stored.
 */
final class InsuranceHelpCallback implements TipListener {
	final BaiCaoActivity activity;

	InsuranceHelpCallback(BaiCaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setDontShowAgain(boolean dontShowAgain) {
		BaiCaoActivity.saveInsuranceHelpOpened(activity, dontShowAgain);
	}
}
