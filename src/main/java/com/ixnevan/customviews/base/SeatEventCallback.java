package com.ixnevan.customviews.base;

/**
 * Told when something happens to a seat.
 */
public interface SeatEventCallback {
	void onSeatEvent();
}
