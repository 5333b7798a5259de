package com.ixnevan.customviews;

import android.view.View;

/**
 * A tap on a GetChipGridItem's icon hands the item's entry to its BuyChipItemListener.
 */
final class ItemClickListener implements View.OnClickListener {
	final GetChipGridItem item;

	ItemClickListener(GetChipGridItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		item.listener.onItemClick(item.data);
	}
}
