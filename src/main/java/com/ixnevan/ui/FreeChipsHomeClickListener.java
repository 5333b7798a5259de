package com.ixnevan.ui;

import android.view.View;

/**
 * The toolbar button closes the free-chips screen and returns to the chip providers.
 */
final class FreeChipsHomeClickListener implements View.OnClickListener {
	final FreeChipsListActivity activity;

	FreeChipsHomeClickListener(FreeChipsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
