/*
 * Handles a choice in the cash-out type popup. The popup is dismissed before the switch, so it
 * closes for any item. Id 0 opens CashOutNativeActivity and id 1 opens CashOutTransactionActivity.
 * Any other id starts nothing, so only the popup closes.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.customviews.popup.ItemSelectedListener;
import com.ixnevan.customviews.popup.PopupItem;
import com.ixnevan.customviews.popup.PopupMenu;

final class CashOutTypeListener implements ItemSelectedListener {
	final HomeGameActivity activity;
	final PopupMenu dialog;
	
	
	CashOutTypeListener(HomeGameActivity activity, PopupMenu dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemSelected(PopupItem item) {
		dialog.dismiss();
		switch (item.getId()) {
			case 0:
				Intent cashOutIntent = new Intent(activity.getApplicationContext(), CashOutNativeActivity.class);
				activity.startActivity(cashOutIntent);
				break;
			case 1:
				Intent cashOutCardIntent = new Intent(activity.getApplicationContext(), CashOutTransactionActivity.class);
				activity.startActivity(cashOutCardIntent);
			default:
				
				break;
		}
	}
}
