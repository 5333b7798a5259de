package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Cancelling the provider screen's message dialog closes the screen, as its Close button does.
 */
final class ProviderDialogCancelListener implements DialogInterface.OnCancelListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderDialogCancelListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
