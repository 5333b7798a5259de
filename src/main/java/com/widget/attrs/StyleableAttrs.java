package com.widget.attrs;

/**
 * Attribute sets read by the bowl-table seat views. SONG_BAC_SEAT index 0: the layout the seat
 * inflates (android:layout).
 */
public final class StyleableAttrs {
	public static final int[] SONG_BAC_SEAT = new int[] { android.R.attr.layout };

	private StyleableAttrs() {
	}
}
