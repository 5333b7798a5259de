package com.ixnevan.customviews;

import android.view.View;

/**
 * Focus given to an EditTextWithClear goes on to its field.
 */
final class EditTextContainerFocusListener implements View.OnFocusChangeListener {
	final EditTextWithClear view;

	EditTextContainerFocusListener(EditTextWithClear view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			view.editText.requestFocus();
		}
	}
}
