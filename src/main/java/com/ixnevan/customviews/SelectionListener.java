package com.ixnevan.customviews;

import com.ixnevan.customviews.popup.PopupItem;

/**
 * Told which item the user picked in a ButtonSpinner.
 */
public interface SelectionListener {
	void onSelect(PopupItem item);
}
