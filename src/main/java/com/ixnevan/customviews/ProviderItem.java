package com.ixnevan.customviews;

import com.ixnevan.object.BuyChipCardProvider;

/**
 * A tab of the chip-buying screen: one card provider, labelled with the provider's title.
 */
public class ProviderItem extends TabItem {
	private final BuyChipCardProvider provider;
	boolean bit;

	public ProviderItem(BuyChipCardProvider provider) {
		super(provider.name);
		this.provider = provider;
	}

	/** Marks the provider as the "bit" kind (its code names it). */
	public final void markAsBit() {
		bit = true;
	}

	public final BuyChipCardProvider getId() {
		return provider;
	}
}
