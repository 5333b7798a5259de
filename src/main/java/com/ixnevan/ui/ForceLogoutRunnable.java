/*
 * Shows a dialog whose message is the first string of the push data, and, once that dialog
 * completes, moves to the login options screen.
 */
package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

final class ForceLogoutRunnable implements Runnable {

    final LoginPushCallback parent;
    final JSONArray data;

    ForceLogoutRunnable(LoginPushCallback parent, JSONArray data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            BaseActivityBeforeLogin.createCallbackDialog(parent.activity,
                data.getString(0),
                new NavigateToLoginOptionsCallback(this)).show();
        } catch (JSONException e) {
            // Without a first string no dialog appears and no navigation happens.
            e.printStackTrace();
        }

    }
}
