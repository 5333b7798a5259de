/*
 * Forwards a tap on a shop grid item to ShopFragment.showBuyDialog, which opens the dialog for
 * buying that item for one player or for all.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.object.ShopItem;
import com.ixnevan.us.adapter.ShopItemListener;

final class ShopItemSelectListener implements ShopItemListener {

	private final ShopFragment fragment;

	ShopItemSelectListener(ShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShopItemClick(ShopItem shopItem) {
		fragment.showBuyDialog(shopItem);
	}

}
