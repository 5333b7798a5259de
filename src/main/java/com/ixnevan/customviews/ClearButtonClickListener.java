package com.ixnevan.customviews;

import android.view.View;

/**
 * The clear button of an EditTextWithClear empties the field.
 */
final class ClearButtonClickListener implements View.OnClickListener {
	final EditTextWithClear view;

	ClearButtonClickListener(EditTextWithClear view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.clearText();
	}
}
