/*
 * Handles the buy-for-one button of the shop buy dialog: it returns the item for the current
 * player only, through finishWithItem with forAll false, then closes the dialog.
 */
package com.ixnevan.customviews.cashout;

import android.app.Dialog;
import android.view.View;

import com.ixnevan.object.ShopItem;

final class BuyForOneListener implements View.OnClickListener {

	private final ShopFragment fragment;
	private final ShopItem shopItem;
	private final Dialog dialog;

	BuyForOneListener(ShopFragment fragment, ShopItem shopItem, Dialog dialog) {
		this.fragment = fragment;
		this.shopItem = shopItem;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.finishWithItem(shopItem, false);
		dialog.dismiss();
	}

}
