/*
 * Handles the reply to a password change request. The reply and the two-argument error are both
 * run on the activity's handler, where the changing-password dialog is always dismissed first. A
 * reply with an ok array shows its first entry as a toast, saves the new password in default
 * shared preferences and closes the screen. A reply with an error key shows that message and keeps
 * the screen open.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class PasswordChangeCallback implements ResponseCallback {
    final ChangePasswordActivity activity;

    PasswordChangeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final JsonResponse response) {
        this.activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.changingPasswordDialog.dismiss();
                // When the reply has neither ok nor error, only the dialog is closed and the
                // screen stays open.
                if (response.hasKey("ok")) {
                    try {
                        JSONArray array = response.getJSONArray("ok");
                        Toast.makeText(activity.getApplicationContext(), array.getString(0), Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The saved value is the activity's newPassword field, so it must still
                        // hold the submitted password when this reply arrives.
                        editor.putString(activity.getString(R.string.pref_saved_password_key), activity.newPassword);
                        // commit writes synchronously, so the value is stored before finish runs.
                        editor.commit();
                    } catch (JSONException e) {
                        AppLog.logError("BaseActivity", "Error:" + e.getMessage(), e);
                    }
                    // Finish runs even if reading the ok array failed, so a malformed success
                    // reply closes the screen without saving.
                    activity.finish();
                } else if (response.hasKey("error")) {
                    try {
                        ChangePasswordActivity.showMessage(activity, response.getString("error"));
                    } catch (JSONException e) {
                        AppLog.logError("BaseActivity", "Error:" + e.getMessage(), e);
                    }
                }
            }
        });
    }

    @Override
    public final void onError(final String message, int code) {
        this.activity.handler.post(new Runnable() {
            @Override
            public final void run() {
                activity.changingPasswordDialog.dismiss();
                ChangePasswordActivity.showMessage(activity, message);
            }
        });
    }

    @Override
    public final void onError(String message, int code, String detail) {
    }
}
