/*
 * Checks that the device can use GCM, then either calls GCMRegistrar.a with the sender id or sends
 * an existing id to the app server. If any check fails, the stack trace is printed and the method
 * returns without registering. The application context is kept in the static appContext.
 */
package com.ixnevan.utils.notification;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;

/**
 * This class is responsible for registring the current device into application.
 */
public final class PushRegistrar {
    static Context appContext;

    /**
     * Registers the device with GCM, or sends an existing registration id to the server.
     */
    public static final void register(Activity activity) {

        // The application context is stored, not the activity, so the static field does not hold
        // on to the activity.
        appContext = activity.getApplicationContext();

        if (AppConfig.debugMode) {
            Log.d("Notification", "Application: " + activity.getApplication());
        }
        final MyApplication myApp = (MyApplication) activity.getApplication();

        // Check that the device supports GCM before registering
        try {
            int version = Build.VERSION.SDK_INT;
            // Devices below API level 8 are rejected.
            if (version < 8) {
                throw new UnsupportedOperationException(
                        "Device must be at least API Level 8 (instead of " + version + ")");
            }
            PackageManager packageManager = appContext.getPackageManager();
            try {
                // The lookup only tests that the package exists; NameNotFoundException is turned
                // into UnsupportedOperationException so the outer catch handles it.
                packageManager.getPackageInfo("com.google.android.gsf", 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new UnsupportedOperationException(
                        "Device does not have package com.google.android.gsf");
            }
            GCMRegistrar.a(appContext);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        String regId = GCMRegistrar.c(appContext);
        if (AppConfig.debugMode) {
            Log.d("Notification", "regId existing: " + regId);
        }
        // An empty string leads to GCMRegistrar.a with the sender id; any other value goes
        // straight to the same ServerUtilities.register call that GCMIntentService makes in
        // b(String).
        if (regId.equals("")) {
            if (AppConfig.debugMode) {
                Log.d("Notification", "regId not existing: " + regId);
            }
            GCMRegistrar.a(appContext, "YOUR_GCM_SENDER_ID");
        } else {
            ServerUtilities.register(myApp.getUserInfo().name, myApp.getUserMarkId(), regId);
        }
    }
}
