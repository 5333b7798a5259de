package com.ixnevan.customviews;

import com.ixnevan.object.BuyChipEntry;

/**
 * Told which entry of a chip-buying grid (amount, package or card provider) the user tapped.
 */
public interface BuyChipItemListener {
	void onItemClick(BuyChipEntry entry);
}
