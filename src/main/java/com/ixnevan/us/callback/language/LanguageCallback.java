/*
 * Applies a language code returned by the server and then lets startup continue. onResponse reads
 * data.language and makes it the default Locale and the locale of the base context's resources. It
 * then calls login on the loading activity, stores the code under the pref_lang preference and
 * broadcasts a change-language action. Both onResponse and the two-argument onError end by
 * clearing the activity field, so each instance handles one completion.
 */
package com.ixnevan.us.callback.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.LoadingActivity;
import com.xocdia88.usdeveloper.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageCallback implements ResponseCallback {
    public LoadingActivity activity;

    public LanguageCallback(LoadingActivity paramLoadingActivity) {
        this.activity = paramLoadingActivity;
    }

    @Override
    public final void onError(String paramString, int paramInt) {
        // A failed language request does not stop startup: login goes ahead with whatever locale
        // is already in effect.
        this.activity.login();
        this.activity = null;
    }

    /**
     * The three-argument error form does nothing, so it neither logs in nor clears the activity
     * reference.
     */
    @Override
    public final void onError(String paramString1, int paramInt,
                                     String paramString2) {
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse)
            throws JSONException {
        SharedPreferences localSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this.activity);
        JSONObject localJSONObject = paramJsonResponse.getJSONObject("data");
        String str1 = localJSONObject.getString("language");
        // A code such as "vi" becomes new Locale("vi"), which has a language part and no country.
        Locale localLocale = new Locale(str1);
        Locale.setDefault(localLocale);
        // This is a new Configuration, not a copy of the current one, and only its locale field is
        // filled in.
        Configuration localConfiguration = new Configuration();
        localConfiguration.locale = localLocale;
        LoadingActivity localLoadingActivity = this.activity;
        LoadingActivity targetActivity = localLoadingActivity;
        targetActivity
                .getBaseContext()
                .getResources()
                .updateConfiguration(
                        localConfiguration,
                        this.activity.getBaseContext().getResources()
                                .getDisplayMetrics());
        // Login starts before the preference is written and the broadcast is sent. The activity is
        // still needed below for getString and sendBroadcast, so it is cleared last.
        this.activity.login();
        SharedPreferences.Editor localEditor2 = localSharedPreferences.edit();
        String str2 = this.activity.getString(R.string.pref_lang);
        localEditor2.putString(str2, str1);
        // commit writes synchronously, so the stored language is saved before the broadcast goes
        // out.
        localEditor2.commit();
        Intent localIntent = new Intent(
                "com.ixnevan.us.PrefenrecesActivity.ACTION_CHANGE_LANGUAGE");
        this.activity.sendBroadcast(localIntent);
        this.activity = null;
    }
}
