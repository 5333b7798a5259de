/*
 * Handles the login that follows a successful registration. From the "ok" array it stores the
 * session and user details in the application. It also saves the password and account type to the
 * default preferences. It then starts HomeGameActivity in a fresh task and finishes the login
 * activity. Parse or runtime failures are only printed, after loading has already been cleared.
 */
package com.ixnevan.customviews.cashout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.object.GameInfo;
import com.ixnevan.object.UserInfo;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.MyApplication;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class RegisterResponseCallback implements ResponseCallback {
	final RegisterFragment registerFragment;
	/**
	 * Holds the password captured when doRegister built this callback, so later edits to the
	 * fragment's field do not change it.
	 */
	private String password = "";
	private MyApplication app;

	public RegisterResponseCallback(RegisterFragment registerFragment, String password, MyApplication app) {
		this.registerFragment = registerFragment;
		this.password = password;
		this.app = app;
	}

	@Override
	public void onResponse(final JsonResponse jsonResponse) {
		registerFragment.activity.setLoading(false);
		try {
			// Reads the "ok" array in this order: 0 the session, 1 a long, 2 a string, 3 the user
			// mark id. Elements 1 and 2 go into UserInfo together with the fragment's username.
			JSONArray jsonArray = jsonResponse.getJSONArray("ok");
			app.saveSession(jsonArray.getString(0));
			UserInfo user = new UserInfo(registerFragment.username, jsonArray.getLong(1), jsonArray.getString(2));
			app.saveUser(user);
			app.setUserMarkId(jsonArray.getString(3));
			app.setSavedPassword(password);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(registerFragment.activity);
			SharedPreferences.Editor editor = prefs.edit();
			// The account type "ibet" is the same value LoginFragment passes to setCredentials.
			editor.putString(registerFragment.getString(R.string.pref_saved_acc_type), "ibet");
			editor.putString(registerFragment.getString(R.string.pref_saved_username_key), registerFragment.username);
			editor.putString(registerFragment.getString(R.string.pref_saved_password_key), password);
			editor.commit();
			HomeGameActivity.inviteEnabled = true;
			GameInfo gameInfo = new GameInfo(HomeGameActivity.class, "XOCDIA", "Song bai", R.drawable.ic_launcher_tet);
			Intent gameIntent = new Intent(registerFragment.activity, gameInfo.getActivityClass());
			gameIntent.putExtra("com.iwin.homegalleryitem.id", gameInfo);
			// NEW_TASK together with CLEAR_TASK replaces the whole task, so Back from the game
			// screen does not return to the login flow.
			gameIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			gameIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Finishing the activity after starting the game screen removes the registration
			// screen from view.
			registerFragment.startActivity(gameIntent);
			//Finish the activity
			registerFragment.activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String message, int N) {
		// Only the loading state is cleared; no message is shown for this error.
		registerFragment.activity.setLoading(false);
	}

	@Override
	public void onError(String message, int error_code, String url) {
	}
}
