/*
 * Drives the registration screen. A tap runs two validation stages: required fields, spaces and
 * matching passwords, then the allowed characters and lengths. Passing input is sent as a string
 * array with RegisterCallback as the callback. After the server confirms, the success dialog's
 * listeners call doRegister. doRegister stores the credentials and logs in through
 * RegisterResponseCallback. The username and password fields set in the click handler are what
 * doRegister later reuses.
 */
package com.ixnevan.customviews.cashout;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoginOptionsActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.regex.Pattern;

public final class RegisterFragment extends BaseFragment {
	RelativeLayout registerButton;

	private MyApplication app;
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText retypePasswordInput;
	private String password;
	private String retypePassword;
	String username;
	LoginOptionsActivity activity;

	/**
	 * Relies on username and password still holding the values from the last successful
	 * onRegisterBtnClicked. It shows loading, saves both to the default preferences, then sends
	 * the login request.
	 */
	public void doRegister() {
		activity.setLoading(true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(getString(R.string.pref_saved_username_key), username);
		editor.putString(getString(R.string.pref_saved_password_key), password);
		// commit writes synchronously, so LoginFragment.onStart can read the saved values straight
		// away.
		editor.commit();

		try {
			// An exception while sending is only logged; the loading state set above stays on in
			// that case.
			ServerRequests.sendPairWithContext(
					new RegisterResponseCallback(RegisterFragment.this, password, app),
					username, password, getActivity());
		} catch (Exception e) {
			AppLog.logError("FragmentRegister", "Error@login:" + e.getMessage(), e);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views come from the activity's hierarchy, so the register layout must already be
		// attached when the activity is created.
		registerButton = (RelativeLayout) getActivity().findViewById(R.id.register_button);
		usernameInput = (EditText) getActivity().findViewById(R.id.username_txt);
		passwordInput = (EditText) getActivity().findViewById(R.id.password_txt);
		retypePasswordInput = (EditText) getActivity().findViewById(R.id.re_enter_password_txt);
		registerButton.setOnClickListener(new RegisterClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a LoginOptionsActivity; RegisterCallback and RegisterResponseCallback
		// read this field.
		activity = ((LoginOptionsActivity) getActivity());
		app = (MyApplication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		DimensUtils.scaleViewTree(view);
		view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onRegisterBtnClicked(View v) {
		// Unlike login, the username is not lowercased; it is sent and stored exactly as typed.
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();
		retypePassword = retypePasswordInput.getText().toString();

		String checkUsername = username;
		String checkPassword = password;
		String checkRetypePassword = retypePassword;
		// Stage one: each failing check shows a message and clears valid; an empty field is
		// reported in field order.
		boolean valid = true;
		if (checkUsername.length() == 0) {
			valid = false;
			showError(getString(R.string.login_error_username_not_filled));
			usernameInput.requestFocus();
		} else if (checkPassword.length() == 0) {
			valid = false;
			showError(getString(R.string.login_error_password_not_filled));
			passwordInput.requestFocus();
		} else if (checkRetypePassword.length() == 0) {
			valid = false;
			showError(getString(R.string.register_error_retype_password_not_filled));
			retypePasswordInput.requestFocus();
		} else {
			// A space in either field shows the format error and returns at once, without moving
			// focus.
			if (checkUsername.contains(" ") || checkPassword.contains(" ")) {
				valid = false;
				showError(getString(R.string.register_error_fail_format));
				return;
			}

			if (!checkPassword.equals(checkRetypePassword)) {
				valid = false;
				showError(getString(R.string.register_error_password_not_match));
				retypePasswordInput.requestFocus();
			}
		}

		// Stage two only runs when every stage-one check passed.
		if (valid) {
			boolean checked = true;
			checkUsername = this.username;
			checkPassword = this.password;
			// Allowed characters are ASCII letters, digits, underscore and dot, at least one;
			// "user_1.x" passes, "user-1" fails.
			Pattern pattern = Pattern.compile("^[0-9A-Za-z_.]+$");
			if (!pattern.matcher(checkUsername).matches()) {
				checked = false;
				showError(getString(R.string.validate_invalid_username_pattern));
				usernameInput.requestFocus();
			} else if (!pattern.matcher(checkPassword).matches()) {
				checked = false;
				showError(getString(R.string.validate_invalid_password_pattern));
				usernameInput.requestFocus();
			} else if (checkUsername.length() > 20) {
				checked = false;
				showError(getString(R.string.validate_invalid_username_length));
				passwordInput.requestFocus();
			} else if (checkPassword.length() > 20
					|| checkPassword.length() < 4) {
				checked = false;
				showError(getString(R.string.validate_invalid_password_length));
				passwordInput.requestFocus();
			}
			if (checked) {
				checkUsername = this.username;
				checkPassword = this.password;

				// Loading stays on until RegisterCallback clears it in onResponse or the
				// two-argument onError.
				activity.setLoading(true);
				ResponseCallback callback = new RegisterCallback(
						RegisterFragment.this, checkUsername);

				try {
					// The request holds nine strings: the username, the password, six empty
					// strings, then the channel.
					ServerRequests.sendStringArray(
							callback,
							new String[] { checkUsername, checkPassword, "",
									"", "", "", "", "",
									BaseActivity.channel });
				} catch (Exception e) {
					// A send failure is only logged.
					AppLog.logError(RegisterFragment.this.getClass().getName(),
							"Erorr@doRegister:" + e.getMessage(), e);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
		Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
		Animation animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
		Animation animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);

		// The four views slide in one after another; the offsets in effect are 0, 75, 225 and 300
		// ms, because each later setStartOffset call replaces the earlier one.
		animation2.setStartOffset(75);
		animation3.setStartOffset(150);
		animation3.setStartOffset(225);
		animation4.setStartOffset(300);

		usernameInput.startAnimation(animation1);
		passwordInput.startAnimation(animation2);
		retypePasswordInput.startAnimation(animation3);
		registerButton.startAnimation(animation4);
	}
}
