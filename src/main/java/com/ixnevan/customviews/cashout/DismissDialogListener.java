/*
 * Close-button listener for the shop buy dialog; it only dismisses the dialog it is attached to.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	private final ShopFragment fragment;

	DismissDialogListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
