package com.ixnevan.games;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.TransparentDialog;

final class SendAndCloseClickListener implements View.OnClickListener {
	final EditTextWithClear chatInput;
	final TransparentDialog dialog;
	final GameActivity activity;

	SendAndCloseClickListener(GameActivity activity, EditTextWithClear editText, TransparentDialog commonDialog) {
		this.activity = activity;
		this.chatInput = editText;
		this.dialog = commonDialog;
	}

	@Override
	public final void onClick(View v) {
		// The text is read and trimmed before the field is cleared. Empty input is not sent.
		String inputText = this.chatInput.getText().toString().trim();
		this.chatInput.setText("");
		if (inputText.length() > 0) {
			this.activity.sendChatMessage(inputText);
		}
		// After sending, the draft is reset so the text does not come back.
		this.activity.chatDraft = "";
		// "input_method" is Context.INPUT_METHOD_SERVICE.
		InputMethodManager inputMgr = (InputMethodManager) this.activity.getSystemService("input_method");
		if (inputMgr != null) {
			// The keyboard is hidden through the window token of the dialog's focused view, or of the
			// chat input when no view holds focus, before the dialog closes.
			View focusedView = this.dialog.getCurrentFocus();
			if (focusedView == null) {
				focusedView = this.chatInput;
			}
			inputMgr.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
		this.dialog.dismiss();
	}
}
