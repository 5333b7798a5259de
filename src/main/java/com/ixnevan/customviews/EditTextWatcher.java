package com.ixnevan.customviews;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of an EditTextWithClear while its focused field holds text.
 */
final class EditTextWatcher implements TextWatcher {
	final EditTextWithClear view;

	EditTextWatcher(EditTextWithClear view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean show = s.length() > 0 && view.editText.hasFocus();
		view.clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
