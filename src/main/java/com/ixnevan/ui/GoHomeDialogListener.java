/*
 * Returns from the card form to the home screen. After the dialog is dismissed, AppConfig.vipMode
 * picks the VIP or the regular home activity. The code records whether invites are allowed and
 * starts home with every activity above it cleared.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipHomeActivity;
import com.xocdia88.usdeveloper.R;

final class GoHomeDialogListener implements DialogInterface.OnClickListener {
    final BuyChipFillCardData activity;

    GoHomeDialogListener(BuyChipFillCardData activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Intent homeIntent = null;
        if (AppConfig.vipMode) {
            homeIntent = new Intent(activity.getApplicationContext(), VipHomeActivity.class);
        } else {
            homeIntent = new Intent(activity.getApplicationContext(), HomeGameActivity.class);
        }
        // A saved account type of "demo" counts as a guest login, and a missing preference reads
        // as "", which is treated like any non-demo account.
        boolean nongloginlmao = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString(activity.getString(R.string.pref_saved_acc_type), "").equals("demo");
        // This static on HomeGameActivity is set before startActivity, so it already holds the new
        // value when the home screen starts.
        HomeGameActivity.inviteEnabled = !nongloginlmao;

        // The guest extra is the inverse of inviteEnabled, so only demo accounts get true.
        homeIntent.putExtra("LOGIN_AS_GUEST", HomeGameActivity.inviteEnabled ? false : true);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(homeIntent);
    }
}
