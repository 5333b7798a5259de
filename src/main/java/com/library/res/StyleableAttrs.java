package com.library.res;

/**
 * Attribute sets read by the game control views. gameActionControls index 0: the layout the
 * controls inflate (android:layout).
 */
public final class StyleableAttrs {
	public static final int[] gameActionControls = new int[] { android.R.attr.layout };

	private StyleableAttrs() {
	}
}
