package com.shared.res;

/**
 * Attribute sets read by the card views (the styleable arrays a layout's element may set).
 * ARRAY_CARD index 2: android:orientation (0 horizontal, 1 vertical); the attributes at 0 and 1
 * keep the array in ascending id order and are not read.
 */
public final class StyleableAttrs {
	public static final int[] ARRAY_CARD = new int[] { android.R.attr.theme, android.R.attr.label,
			android.R.attr.orientation };

	private StyleableAttrs() {
	}
}
