/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here): ties a screen's
 * status callback to the active session and forwards activity results to it.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class UiLifecycleHelper {

    private final Activity activity;
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
        Session session = Session.getActiveSession();
        if (session != null) {
            session.addCallback(callback);
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.addCallback(callback);
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
