/*
 * Drives the login screen. The hosting activity's input fields are located once the activity is
 * created. Each start replays the slide-in animations, refills the fields from the default shared
 * preferences and wires the button listeners. A login tap normalises and validates the username
 * and password. It then shows a progress alert and hands both to LoginCallback and ServerRequests.
 * LoginCallback and the preferences are set up in onCreate, and the views in onActivityCreated,
 * before onStart uses them.
 */
package com.ixnevan.customviews.cashout;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.LoginOptionsActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.callback.login.LoginCallback;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.Locale;
import java.util.regex.Pattern;

public final class LoginFragment extends Fragment {
	LoginOptionsActivity activity;
	private LoginCallback loginService;
	RelativeLayout loginButton;
	private MyApplication app;
	private String username;
	private String password;
	private SharedPreferences preferences;
	private EditText usernameInput;
	private EditText passwordInput;
	private final String tag = "FragmentLogin";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up through the activity rather than this fragment's own view, so the
		// login layout must already be attached to the activity's hierarchy here.
		loginButton = (RelativeLayout)getActivity().findViewById(R.id.login_login);
		usernameInput = (EditText)getActivity().findViewById(R.id.username_txt);
		passwordInput = (EditText)getActivity().findViewById(R.id.password_txt);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be a LoginOptionsActivity; any other host throws
		// ClassCastException when the fragment is created.
		activity = (LoginOptionsActivity)getActivity();
		// One LoginCallback is built per fragment and reused for every login attempt;
		// setCredentials refreshes it before each send.
		loginService = new LoginCallback(activity);
		
		app = (MyApplication) getActivity().getApplication();
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		// The inflated tree is rescaled before the width is forced to fill the parent, so the
		// MATCH_PARENT width is not affected by the scaling.
		DimensUtils.scaleViewTree(view);
		view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onLoginBtnClicked(View v) {
		// The username is lowercased with the device's default locale before validation and
		// sending, e.g. "John.Doe" becomes "john.doe"; the password is used exactly as typed.
		username = usernameInput.getText().toString().toLowerCase(Locale.getDefault());
		password = passwordInput.getText().toString();
		String checkUsername = username;
		String checkPassword = password;
		AppLog.logWithoutException(tag, "Validate:" + checkUsername);

		// Starts true so that every failing branch only has to show a message; only the branch
		// where all checks pass clears it.
		boolean hasError = true;
		if (checkUsername.length() == 0) {
			activity.showMessage(getString(R.string.login_error_username_not_filled));
			usernameInput.requestFocus();	
		}
		else if (checkPassword.length() == 0) {
			activity.showMessage(getString(R.string.login_error_password_not_filled));
			passwordInput.requestFocus();
		}
		else if (checkUsername.contains(" ") || checkPassword.contains(" ")) {
			activity.showMessage(getString(R.string.register_error_fail_format));
			passwordInput.requestFocus();
		}
		else {
			// The pattern accepts one or more ASCII letters, digits, underscores or dots: "a_b.1"
			// passes, "ab-c" fails. The same rule is then applied to the password.
			if (!Pattern.compile("^[0-9A-Za-z_.]+$").matcher(checkUsername).matches()) {
				activity.showMessage(getString(R.string.register_error_fail_format));
				usernameInput.requestFocus();
			}
			else if (!Pattern.compile("^[0-9A-Za-z_.]+$").matcher(checkPassword).matches()) {
				activity.showMessage(getString(R.string.register_error_fail_format));
				passwordInput.requestFocus();
			}
			else {
				hasError = false;
			}
		}
		// Only fully validated input reaches the network; every failure path has already shown a
		// message and moved focus to a field.
		if (!hasError) {
			activity.showAlert(getString(R.string.login_logingin));
			// The literal "ibet" is passed as the account type; RegisterResponseCallback stores
			// the same value under the saved account-type preference.
			loginService.setCredentials(checkUsername, checkPassword, app, "ibet");
			
			// The request goes out with the lowercased username, so the server sees the same value
			// that setCredentials received.
			ServerRequests.sendPairWithContext(loginService, checkUsername, checkPassword, activity);
		}		
	}

	@Override
	public void onStart() {
		super.onStart();
		// Three separate Animation objects are needed because each carries its own start offset:
		// 0, 100 and 200 ms, so the username, password and button slide in one after another.
		Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
		Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);
		Animation animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.android_push_right_in);

		animation2.setStartOffset(100);
		animation3.setStartOffset(200);

		usernameInput.startAnimation(animation1);
		passwordInput.startAnimation(animation2);
		loginButton.startAnimation(animation3);

		// Restores the credentials that RegisterFragment.doRegister and RegisterResponseCallback
		// wrote under the same preference keys; both default to an empty string.
		username = preferences.getString(getString(R.string.pref_saved_username_key), "");
		usernameInput.setText(username);
		password = preferences.getString(getString(R.string.pref_saved_password_key), "");
		passwordInput.setText(password);
		// The input type is reset after the text is filled, so the restored password is shown
		// masked.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// Focus goes to the username when it is blank (whitespace counts as blank), otherwise to
		// the password, so a returning user only has to confirm.
		if (usernameInput.getText().toString().trim().length() == 0) {
			usernameInput.requestFocus();
		}
		else {
			passwordInput.requestFocus();
		}
		// Listeners are set on every onStart, replacing the previous ones rather than stacking
		// them.
		loginButton.setOnClickListener(new LoginClickListener(LoginFragment.this));
		getActivity().findViewById(R.id.login_forget_password).setOnClickListener(new ForgetPasswordClickListener(this));
	}
}
