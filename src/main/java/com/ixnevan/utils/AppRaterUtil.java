/*
 * Counts calls in the "apprater" preferences and shows a rate dialog when the stored count is 10,
 * 30 or 60, before that call's increment. The count starts at 0, so the dialog appears on the
 * 11th, 31st and 61st call. The three button listeners share this call's editor, and
 * RemindLaterListener reads the static loginCount. Once DONT_SHOW_AGAIN_KEYS is true, nothing is
 * counted or shown.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevan.customviews.ButtonDialogBuilder;
import com.xocdia88.usdeveloper.R;

public final class AppRaterUtil {
    private static String marketUrl = "market://details?id=com.ibet88vnd99.us";
    /**
     * Holds the count after the latest increment, which is the value the remind-later button sees.
     */
    static int loginCount = 0;

    public static void showRatePrompt(Context context) {
        if (AppConfig.rateAppEnabled) {
            SharedPreferences preferences = context.getSharedPreferences("apprater", 0);
            boolean noShowAgain = preferences.getBoolean("DONT_SHOW_AGAIN_KEYS", false);

            if (!noShowAgain) {
                AppRaterUtil.loginCount = preferences.getInt("COUNT_LOGIN_KEYS", 0);
                SharedPreferences.Editor editor = preferences.edit();
                // show() returns at once, so the increment below runs before any button is
                // pressed.
                if (loginCount == 10 || loginCount == 30 || loginCount == 60) {
                    ButtonDialogBuilder builder = new ButtonDialogBuilder(context);
                    builder.loadMessage();
                    builder.setNotCancelable();
                    builder.addButtonResource(R.string.dialog_rateapp_accept, new RateAcceptListener(editor, context));
                    builder.addButtonResource(R.string.dialog_rateapp_remindmelater, new RemindLaterListener(editor));
                    builder.addNoThanksButton(new DontShowAgainListener(editor));
                    builder.create().show();
                }
                // Runs whether or not the dialog appeared.
                AppRaterUtil.loginCount += 1;
                editor.putInt("COUNT_LOGIN_KEYS", AppRaterUtil.loginCount);
                editor.commit();
            }
        }
    }
}
