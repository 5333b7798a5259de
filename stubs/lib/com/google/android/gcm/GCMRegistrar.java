/*
 * Stand-in for the GCM client library's registrar (obfuscated gcm.jar, not available here).
 * Registering hands a registration id made on this device to the app's GCM intent service
 * (the service of the app's manifest that extends GCMBaseIntentService).
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFS = "com.google.android.gcm";
    private static final String KEY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Checks that the device can use GCM: nothing to check for the stand-in. */
    public static void a(Context context) {
    }

    /** The stored registration id, or "". */
    public static String c(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** Registers for the given senders: the app's intent service gets a new registration id. */
    public static void a(Context context, String... senderIds) {
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.putExtra("registration_id", "local-" + UUID.randomUUID().toString());
        startService(context, intent);
    }

    static void storeRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString(KEY_REG_ID, registrationId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void startService(Context context, Intent intent) {
        String service = findService(context);
        if (service == null) {
            throw new IllegalStateException("No GCMBaseIntentService in the manifest of " + context.getPackageName());
        }
        intent.setClassName(context.getPackageName(), service);
        context.startService(intent);
    }

    private static String findService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                try {
                    if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                        return service.name;
                    }
                } catch (ClassNotFoundException e) {
                    // not a class of this app
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
