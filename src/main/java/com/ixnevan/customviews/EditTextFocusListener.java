package com.ixnevan.customviews;

import android.view.View;

/**
 * The clear button of an EditTextWithClear shows only while the field has focus and text.
 */
final class EditTextFocusListener implements View.OnFocusChangeListener {
	final EditTextWithClear view;

	EditTextFocusListener(EditTextWithClear view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		boolean show = hasFocus && view.editText.getText().length() > 0;
		view.clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
