package com.ixnevan.customviews.cashout;

import com.ixnevan.object.ShopItem;
import com.ixnevan.us.adapter.ShopItemListener;

/** Khi người dùng click chọn mua item */
final class NativeItemListener implements ShopItemListener {
	/**
	 * Every item click goes through the confirmation dialog. Nothing is sent on the click itself.
	 */
	final CashOutNativeFragment fragment;

	NativeItemListener(CashOutNativeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShopItemClick(ShopItem shopItem) {
		// show confirm dialog
		fragment.showConfirmDialog(shopItem);
	}
}
