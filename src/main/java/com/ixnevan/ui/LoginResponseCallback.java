/*
 * Response handler that stores server configuration when a reply arrives with code 5; other codes
 * and all pushes are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.PushListener;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseCallback implements PushListener {

    final BaseActivityBeforeLogin login;

    LoginResponseCallback(BaseActivityBeforeLogin activity) {
        this.login = activity;
    }

    @Override
    public final void onResponse(int code, JSONObject object) {
        switch (code) {
        case 5:
            try {
                BaseActivityBeforeLogin.saveServerConfig(login, object);
            } catch (JSONException e) {
                // A malformed config is logged with its exception and otherwise skipped, so the
                // activity keeps running.
                AppLog.logError("BaseActivityBeforeLogin", e.getMessage(), e);
            }
            break;
        default:
            break;
        }

    }

    @Override
    public final void onPush(byte[] command, int status, JSONArray data) {
    }
}
