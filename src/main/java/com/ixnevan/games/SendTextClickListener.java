/*
 * Sends a template button's trimmed label as a chat message and closes the dialog; blank text is
 * not sent, but the dialog still closes.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;

import com.ixnevan.customviews.TransparentDialog;

final class SendTextClickListener implements View.OnClickListener {
	final Button sendButton;
	final GameActivity activity;
	final TransparentDialog dialog;

	SendTextClickListener(GameActivity activity, Button button, TransparentDialog commonDialog) {
		this.activity = activity;
		this.sendButton = button;
		this.dialog = commonDialog;
	}

	@Override
	public final void onClick(View arg0) {
		// The button's own label is the message; for example, "  Hi " is sent as "Hi".
		String buttonText = this.sendButton.getText().toString().trim();
		if (buttonText.length() > 0) {
			this.activity.sendChatMessage(buttonText);
		}
		this.dialog.dismiss();
	}
}
