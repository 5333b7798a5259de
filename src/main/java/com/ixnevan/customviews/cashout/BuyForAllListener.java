/*
 * Handles the buy-for-all button of the shop buy dialog: it returns the item for every player id
 * in the fragment's targets through finishWithItem, then closes the dialog.
 */
package com.ixnevan.customviews.cashout;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.object.ShopItem;

final class BuyForAllListener implements View.OnClickListener {

	private final ShopFragment fragment;
	private final ShopItem shopItem;
	private final Dialog dialog;

	BuyForAllListener(ShopFragment fragment, ShopItem shopItem, Dialog dialog) {
		this.fragment = fragment;
		this.shopItem = shopItem;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.finishWithItem(shopItem, true);
		dialog.dismiss();
	}

}
