/*
 * Accept button of the rate prompt. It marks the prompt as never to be shown again, opens the
 * store page for this app's own package through a VIEW intent on a market URI, and dismisses the
 * dialog.
 */
package com.ixnevan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateAcceptListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;

    RateAcceptListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is written before launching, so the prompt stays off even if the store page
        // fails to open.
        if (this.editor != null) {
            this.editor.putBoolean("DONT_SHOW_AGAIN_KEYS", true);
            this.editor.commit();
        }
        Intent marketIntent = new Intent("android.intent.action.VIEW");
        marketIntent.setData(Uri.parse("market://details?id=" + this.context.getPackageName()));
        // startActivity throws ActivityNotFoundException when nothing handles the URI. The
        // exception is swallowed so the dialog still closes.
        try {
            this.context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // No app on this device can open the store link.
        }
        dialog.dismiss();
    }
}
