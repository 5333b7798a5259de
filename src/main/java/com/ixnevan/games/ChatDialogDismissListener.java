/*
 * On dismissal, clears the activity's chatDialog reference while holding the activity's monitor,
 * then saves the input's current text as chatDraft outside that lock.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

import com.ixnevan.customviews.EditTextWithClear;

final class ChatDialogDismissListener implements DialogInterface.OnDismissListener {
	final EditTextWithClear chatInput;
	final GameActivity activity;

	ChatDialogDismissListener(GameActivity activity, EditTextWithClear editText) {
		this.activity = activity;
		this.chatInput = editText;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		synchronized (this.activity) {
			this.activity.chatDialog = null;
		}
		this.activity.chatDraft = this.chatInput.getText().toString();
	}
}
