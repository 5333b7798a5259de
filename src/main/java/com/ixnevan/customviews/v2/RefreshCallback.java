package com.ixnevan.customviews.v2;

/**
 * Told when a filter popup closes, so that the list it filters is reloaded with the new choice.
 */
public interface RefreshCallback {
	void onRefresh();
}
