package com.ixnevan.customviews;

import android.view.View;

/**
 * A tap on a ButtonSpinner's button opens its item popup under the button.
 */
final class SpinnerClickListener implements View.OnClickListener {
	final ButtonSpinner spinner;

	SpinnerClickListener(ButtonSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		spinner.bindButton();
	}
}
