package com.ixnevan.ui;

import android.view.View;

/**
 * The hotline button of the shop, chip and notification screens: opens the help dialog with the
 * about, chat and contact tabs.
 */
final class HotlineClickListener implements View.OnClickListener {
	final BaseActivity activity;

	HotlineClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.createHelpDialog().show();
	}
}
