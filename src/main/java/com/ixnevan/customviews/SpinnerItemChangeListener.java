package com.ixnevan.customviews;

import com.ixnevan.customviews.popup.ItemSelectedListener;
import com.ixnevan.customviews.popup.PopupItem;

/**
 * An item picked in a ButtonSpinner's popup becomes the spinner's selection and goes on to the
 * spinner's SelectionListener.
 */
final class SpinnerItemChangeListener implements ItemSelectedListener {
	final ButtonSpinner spinner;

	SpinnerItemChangeListener(ButtonSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onItemSelected(PopupItem item) {
		spinner.selectItem(spinner.items.indexOf(item), true);
	}
}
