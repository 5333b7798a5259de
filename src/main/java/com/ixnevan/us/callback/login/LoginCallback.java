/*
 * Handles the result of a login request. setCredentials must be called before the response
 * arrives, because onResponse saves the stored username and password through the stored app.
 * onResponse unpacks the "ok" array into the application and default preferences, queues
 * AddRuleTask on the UI thread and registers for push. Errors post an ErrorDialogTask. The helper
 * classes reach back into activity, profileItem and pendingMessage through package access.
 */
package com.ixnevan.us.callback.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.object.GameInfo;
import com.ixnevan.object.UserInfo;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.notification.PushRegistrar;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

public final class LoginCallback implements ResponseCallback {
    /**
     * This default stays in place when the one-argument constructor is used and setCredentials is
     * never called.
     */
    private String accountType = "ibet";
    private MyApplication app;
    Activity activity;
    private String password = "";
    /**
     * Template entry from which AddRuleTask copies the activity class and title.
     */
    GameInfo profileItem = new GameInfo(HomeGameActivity.class,
            "XOCDIA", "Xoc Dia", R.drawable.ic_launcher_tet);
    String pendingMessage;
    private String username = "";

    public LoginCallback(Activity paramActivity) {
        this.activity = paramActivity;
    }

    public LoginCallback(Activity paramActivity,
                         String paramString) {
        this(paramActivity);
        this.accountType = paramString;
    }

    /**
     * Lets ErrorDialogTask read strings through the current activity.
     */
    public final String getString(int paramInt) {
        return this.activity.getString(paramInt);
    }

    @Override
    public final void onError(final String paramString, int paramInt) {
        // onError is not assumed to run on the UI thread, so the dialog is built inside
        // runOnUiThread.
        activity.runOnUiThread(new ErrorDialogTask(this, paramString));
    }

    @Override
    public final void onError(final String paramString1, int paramInt, String paramString2) {
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse)
            throws JSONException {
        // Array positions: 0 is the session, 1 the money as a long, 2 the string passed to
        // UserInfo, and 3 the mark id. A missing index throws JSONException at the read that needs
        // it.
        JSONArray localJSONArray = paramJsonResponse.getJSONArray("ok");
        this.app.saveSession(localJSONArray.getString(0));
        long money = localJSONArray.getLong(1);
        String str2 = localJSONArray.getString(2);
        UserInfo user = new UserInfo(this.username, money, str2);
        this.app.saveUser(user);
        this.app.setUserMarkId(localJSONArray.getString(3));
        // The password is kept both on the application object and in default preferences below.
        this.app.setSavedPassword(this.password);

        SharedPreferences.Editor localEditor = PreferenceManager
                .getDefaultSharedPreferences(this.activity).edit();
        String str3 = getString(R.string.pref_saved_acc_type);
        localEditor.putString(str3, this.accountType);
        String str4 = getString(R.string.pref_saved_username_key);
        localEditor.putString(str4, this.username);
        String str5 = getString(R.string.pref_saved_password_key);
        localEditor.putString(str5, this.password);
        // commit finishes the write before the game entry is registered and push registration
        // starts.
        localEditor.commit();
        // AddRuleTask touches GameInfoManager and starts a request, so it is queued on the UI
        // thread.
        this.activity.runOnUiThread(new AddRuleTask(this));
        PushRegistrar.register(this.activity);
    }

    public final void setCredentials(String paramString1, String paramString2, MyApplication paramApp, String paramString3) {
        this.username = paramString1;
        this.password = paramString2;
        this.app = paramApp;
        this.accountType = paramString3;
    }
}
