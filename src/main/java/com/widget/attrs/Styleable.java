package com.widget.attrs;

/**
 * Attribute sets read by the seat views (the styleable arrays a layout's seat element may set).
 * SeatView index 0: the layout the seat inflates (android:layout).
 */
public final class Styleable {
	public static final int[] SeatView = new int[] { android.R.attr.layout };

	private Styleable() {
	}
}
