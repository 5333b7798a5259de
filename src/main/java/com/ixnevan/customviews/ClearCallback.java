package com.ixnevan.customviews;

/**
 * Told when a list should be emptied (a pull-to-refresh view asks before it reloads).
 */
public interface ClearCallback {
	void onClear();
}
