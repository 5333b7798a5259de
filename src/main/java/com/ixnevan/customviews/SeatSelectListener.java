package com.ixnevan.customviews;

/**
 * Told which seat the user picked (a tap on a seat's avatar, or a choice in a seat dialog).
 */
public interface SeatSelectListener {
	void onSeatSelected(SeatGeneral seat);
}
