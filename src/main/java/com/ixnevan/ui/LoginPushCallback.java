/*
 * Handles server pushes on pre-login screens: an update-notice push is only logged, and a login
 * push with status -1 wipes the stored password and session, sets the saved account type and shows
 * a forced-logout dialog.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.transport.PushListener;
import com.ixnevan.api.request.Command;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoginPushCallback implements PushListener {

    final BaseActivityBeforeLogin activity;

    LoginPushCallback(BaseActivityBeforeLogin activity) {
        this.activity = activity;
    }

    /**
     * Direct responses are ignored here.
     */
    @Override
    public final void onResponse(int type, final JSONObject data) {
        // do nothing
    }

    @Override
    public final void onPush(byte[] command, int arg1, final JSONArray data) {
        // Commands are byte arrays, so they are compared element by element rather than with
        // equals.
        if (AppHelper.arraysEqual(command, Command.udtCommand)) {
            AppLog.logWithoutException("BaseActivityBeforeLogin",
                                   "doUDT0updateNotife on processHandlerPush");
        } else if (AppHelper.arraysEqual(command, Command.lgiCommand)) {
            // Any other status on a login push is ignored.
            if (arg1 == -1) {
                // Forget the saved credentials and fall back to a demo account
                SharedPreferences preferences = PreferenceManager
                    .getDefaultSharedPreferences(activity.getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(activity.getString(
                    R.string.pref_saved_password_key), "");
                // The in-memory copy on the app is cleared as well, so it matches the emptied
                // preference.
                activity.app.setSavedPassword("");
                editor.putString(activity.getString(R.string.pref_session), "");
                editor.putString(activity.getString(
                    R.string.pref_saved_acc_type), "demo");
                // commit writes synchronously, so the cleared values are stored before the dialog
                // is posted.
                editor.commit();
                // Dialog work is posted to uiHandler; the first string of data becomes the dialog
                // message.
                this.activity.uiHandler.post(new ForceLogoutRunnable(this, data));
            }
        }
    }
}
