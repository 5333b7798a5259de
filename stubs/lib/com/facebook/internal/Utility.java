/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here): manifest helpers.
 */
package com.facebook.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Utility {

    private Utility() {
    }

    /** The "com.facebook.sdk.ApplicationId" meta-data of the app's manifest, or null. */
    public static String getMetadataApplicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object value = info.metaData.get("com.facebook.sdk.ApplicationId");
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
