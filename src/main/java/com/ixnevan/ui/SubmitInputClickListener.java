/*
 * On click, reads the text field and, if it is not empty, sends it to the server as one item, with
 * a SubmitInputResponseListener for the reply.
 */
package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.EditTextWithClear;

import org.json.JSONException;

final class SubmitInputClickListener implements View.OnClickListener {
	SubmitInputClickListener(BaseActivityBeforeLogin loginActivity, EditTextWithClear ed) {
		this.loginActivity = loginActivity;
		this.inputField = ed;
	}

	final BaseActivityBeforeLogin loginActivity;
	final EditTextWithClear inputField;
	
	@Override
	public final void onClick(View v) {
		final String input = inputField.getText().toString();
		// toString does not return null, so the check in effect blocks only empty text; text of
		// only spaces is still sent.
		if (input == null || input.equals("")) {
			return;
		}
		
		// Passing this lets the reply reach inputField and loginActivity through the listener's
		// owner field.
		ServerRequests.sendSingleItem(new SubmitInputResponseListener(this) , input);

	}
}
