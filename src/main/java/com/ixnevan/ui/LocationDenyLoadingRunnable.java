/*
 * Runnable that shows or hides the lottery screen's loading dialog. It first dismisses the other
 * dialog slot, then builds the loading dialog once and reuses it on later calls.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;
import com.xocdia88.usdeveloper.R;

final class LocationDenyLoadingRunnable implements Runnable {

	final boolean show;
	final LocationDenyActivity activity;

	LocationDenyLoadingRunnable(LocationDenyActivity locationDenyActivity, boolean flag) {
		this.activity = locationDenyActivity;
		this.show = flag;
	}

	@Override
	public final void run() {
		// The second slot is closed first, so two dialogs are never stacked.
		if (this.activity.slotViewTwo != null) {
			this.activity.slotViewTwo.dismiss();
		}

		// The dialog is built only on the first call. Later calls reuse the same instance.
		if (this.activity.slotViewOne == null) {
			LoadingDialogBuilder builder = new LoadingDialogBuilder(this.activity);
			builder.setMessage(this.activity.getString(R.string.general_loading)).prepare();
			this.activity.slotViewOne = builder.create();
		}

		// show true displays the dialog, and false dismisses it.
		if (this.show) {
			this.activity.slotViewOne.show();
		} else {
			this.activity.slotViewOne.dismiss();
		}

	}
}
