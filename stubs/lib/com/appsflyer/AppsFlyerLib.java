/*
 * Stand-in for the AppsFlyer attribution SDK (obfuscated jar, not available here): records the
 * calls it gets and sends nothing.
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppsFlyerLib {

    /** Calls received, in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private AppsFlyerLib() {
    }

    /** Sets the app key. */
    public static void b(String key) {
        calls.add("key " + key);
    }

    /** Sets the currency. */
    public static void c(String currency) {
        calls.add("currency " + currency);
    }

    /** Tracks the app start. */
    public static void a(Context context) {
        calls.add("start");
    }
}
