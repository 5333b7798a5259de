/*
 * Saves the chat input's text as the activity's draft both when a dialog button is pressed and
 * when the dialog is cancelled; only the button path dismisses the dialog.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

import com.ixnevan.customviews.EditTextWithClear;

final class ChatInputConfirmListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final EditTextWithClear chatInput;
	final GameActivity activity;

	ChatInputConfirmListener(GameActivity activity, EditTextWithClear editText) {
		this.activity = activity;
		this.chatInput = editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The text is read before dismissal, while the input still holds what was typed.
		this.activity.chatDraft = this.chatInput.getText().toString();
		dialog.dismiss();
	}

	/**
	 * A cancelled chat dialog keeps the typed text as the draft too.
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.chatDraft = this.chatInput.getText().toString();
	}
}
