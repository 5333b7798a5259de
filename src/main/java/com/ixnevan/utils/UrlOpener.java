package com.ixnevan.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the browser (or the app that handles it), through the app's host table
 * (EncoderHelper.resolveCachedUrl).
 */
public final class UrlOpener {

    private final Context context;

    public UrlOpener(Context context) {
        this.context = context;
    }

    public final void open(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        String target = EncoderHelper.resolveCachedUrl(context, url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.logError("UrlOpener", "No app for " + target, e);
        }
    }
}
