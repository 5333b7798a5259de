/*
 * Stand-in for the Flurry analytics SDK (obfuscated jar, not available here): records the
 * calls it gets and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {

    /** Calls received, in order, e.g. "onStartSession". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private FlurryAgent() {
    }

    public static void b() {
        calls.add("b");
    }

    public static void c() {
        calls.add("c");
    }

    public static void onStartSession(Context context, String apiKey) {
        calls.add("onStartSession " + apiKey);
    }

    public static void onEndSession(Context context) {
        calls.add("onEndSession");
    }

    public static void logEvent(String event, Map<String, String> params) {
        calls.add("logEvent " + event + " " + params);
    }
}
