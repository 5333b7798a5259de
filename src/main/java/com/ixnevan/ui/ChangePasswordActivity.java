/*
 * Lets the user change their password through a form of old, new and retyped fields.
 * submitPasswordChange checks the input locally and shows only the first problem in a dialog with
 * a close button. If there is no problem, it shows a loading dialog and sends the old and new
 * passwords with a callback built from this activity. The new password is kept in a field after
 * each submit, and showMessage lets other classes in the package open the same message dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.LoadingDialogBuilder;
import com.ixnevan.customviews.TimedDialog;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class ChangePasswordActivity extends BaseActivityOutGame {

	private EditTextWithClear oldPasswordField;
	private EditTextWithClear newPasswordField;

	private EditTextWithClear retypePasswordField;
	private Button submitButton;
	TimedDialog changingPasswordDialog;
	String newPassword = "";

	static void showMessage(ChangePasswordActivity activity, String message) {
		activity.showMessageDialog(message);
	}
	
	private void showMessageDialog(final String message) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(message);

		String close = this.getString(R.string.general_close);
		builder.setNeutralButton(close, new DialogDismissClickListener(this));

		Dialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.base_change_password);

		oldPasswordField = ((EditTextWithClear) findViewById(R.id.oldpassword));

		newPasswordField = ((EditTextWithClear) findViewById(R.id.newpassword));

		retypePasswordField = ((EditTextWithClear) findViewById(R.id.retypenewpassword));

		submitButton = (Button) findViewById(R.id.submit);

		// Hide but not remove!
		settingButton.setVisibility(View.GONE);
		// The home button in this layout becomes the toolbar button. Its click goes to the done
		// listener, not to the submit listener.
		toolbarButton = (ImageButton) findViewById(R.id.btn_home);
		DimensUtils.scaleViewTree(toolbarButton);
		DimensUtils.scaleViewTree(findViewById(R.id.preferences_title));
		findViewById(R.id.preferences_title).getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
		// The loading dialog is built once here and shown only on a valid submit.
		LoadingDialogBuilder builder2 = new LoadingDialogBuilder(this);
		builder2.setMessage(getString(R.string.changepassword_changing)).prepare();
		changingPasswordDialog = builder2.create();
		submitButton.setOnClickListener(new ChangePasswordButtonClickListener(this));
		toolbarButton.setOnClickListener(new ChangePasswordDoneClickListener(this));

	}

	protected final void submitPasswordChange() {
		String oldPassword = oldPasswordField.getText().toString();
		newPassword = newPasswordField.getText().toString();
		String retypePassword = retypePasswordField.getText().toString();

		// Every failed rule adds a message, but only errors.get(0) is shown, so the order of the
		// checks decides which problem the user sees.
		ArrayList errors = new ArrayList();
		if (oldPassword.length() == 0) {
			errors.add(this.getString(R.string.changepassword_error_oldpassword_not_filled));
		}

		if (newPassword.length() == 0) {
			errors.add(this.getString(R.string.changepassword_error_newpassword_not_filled));
		}

		// The length must be 4 to 20. An empty new password fails both this check and the empty
		// check, but the empty message wins because it was added first.
		if (newPassword.length() < 4 || newPassword.length() > 20) {
			errors.add(this.getString(R.string.validate_invalid_password_length));
		}

		if (!retypePassword.equals(newPassword)) {
			errors.add(this.getString(R.string.changepassword_error_newpassword_not_equal));
		}

		// Only ASCII letters, digits, underscore and dot pass, and the + requires at least one
		// character. For example, "abc.1" passes while "abc 1" fails on the space.
		Pattern pattern = Pattern.compile("^[0-9A-Za-z_.]+$");
		Matcher matcher = pattern.matcher(newPassword);

		if (!matcher.matches()) {
			errors.add(this.getString(R.string.validate_invalid_password_pattern));
		}
		String message = "";
		if (errors.size() > 0) {
			StringBuilder builder = new StringBuilder();
			if (errors.size() > 0) {
				builder.append((String) errors.get(0)).append("\n");

			}

			message = builder.toString();
			showMessageDialog(message);
		}

		else {

			// Shown before the request goes out, and not dismissed anywhere in this method.
			changingPasswordDialog.show();

			try {
				ServerRequests.sendPair(oldPassword, newPassword, new PasswordChangeCallback(this));
			} catch (JSONException e) {
				AppLog.logError("BaseActivity", "Error@changePassword:" + e.getMessage(), e);
			}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onJsonArray(JSONArray jsonArray) {

	}

	@Override
	protected final void autoLogin() {
	}
}
