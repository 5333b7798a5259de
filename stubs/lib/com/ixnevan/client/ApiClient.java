/*
 * Stand-in for the in-app billing client (not available here). It opens no billing screen, so
 * nothing is bought.
 */
package com.ixnevan.client;

import android.app.Activity;
import android.content.Intent;

public final class ApiClient {

    private static Activity activity;

    private ApiClient() {
    }

    public static void start(Activity owner) {
        activity = owner;
    }

    public static void stop() {
        activity = null;
    }

    /** No billing screen is ever opened, so no result is billing's. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
