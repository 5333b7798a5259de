/*
 * Puts a parsed entry list into the purchase grid on the fragment's handler thread. Each run makes
 * a new BuyChipItemClickListener and ChipGridAdapter, so the grid is replaced rather than appended
 * to.
 */
package com.ixnevan.customviews.cashout;

import java.util.ArrayList;

import com.ixnevan.customviews.adapter.ChipGridAdapter;

final class PurchaseListUpdateRunnable implements Runnable {

	private final PurchaseQuantityFragment fragment;
	private final ArrayList item;

	PurchaseListUpdateRunnable(PurchaseQuantityFragment fragment,
			ArrayList item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void run() {
		BuyChipItemClickListener listener = new BuyChipItemClickListener(
				fragment);
		ChipGridAdapter listAdapterZero = new ChipGridAdapter(
				fragment.getActivity(), listener);
		listAdapterZero.addChips(item);
		fragment.gridView.setAdapter(listAdapterZero);
	}

}
