/*
 * Receives a player's money record. It posts index 7 of the "ok" array to the profile panel as
 * silver chips. It also records the same value in a JSON map kept in default preferences under
 * money_profile_cached, keyed by index 0. Errors are ignored and shouldRetry returns false, so a
 * failed request leaves both the panel and the cache unchanged.
 */
package com.ixnevan.us.callback.money;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.us.profile.ProfilePanelNew;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MoneyCacheCallback extends ApiCallback {
    ProfilePanelNew panel;

    public MoneyCacheCallback(ProfilePanelNew paramProfilePanelNew) {
        this.panel = paramProfilePanelNew;
    }

    @Override
    public final void onError(String paramString, int paramInt) {
    }

    @Override
    public final void onError(String paramString1, int paramInt,
                                     String paramString2) {
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse)
            throws JSONException {
        JSONArray localJSONArray = paramJsonResponse.getJSONArray("ok");
        long silver = localJSONArray.getLong(7);
        // setChipSilver posts to the panel's view queue, so this call is fine off the UI thread.
        this.panel.setChipSilver(silver);
        // Index 0 of the array becomes the cache key.
        String str1 = localJSONArray.getString(0);
        SharedPreferences localSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this.panel.getContext());
        String str2 = localSharedPreferences.getString(
                "money_profile_cached", "{}");
        // The "{}" default means the first write starts from an empty object. A stored value that
        // is not valid JSON makes this throw JSONException.
        JSONObject cachedMoney = new JSONObject(str2);
        // start a fresh cache once it holds 100 entries
        if (cachedMoney.length() >= 100) {
            // The reset clears the whole map, not single entries: with 100 keys stored, writing
            // any key, new or existing, leaves a map holding just that one key.
            cachedMoney = new JSONObject();
        }
        // put replaces the value of an existing key, so fetching the same player again updates the
        // map instead of growing it.
        cachedMoney.put(str1, silver);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        String str3 = cachedMoney.toString();
        localEditor.putString(
                "money_profile_cached",
                str3).commit();
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }
}
