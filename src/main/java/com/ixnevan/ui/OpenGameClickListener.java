package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipHomeActivity;
import com.xocdia88.usdeveloper.R;

final class OpenGameClickListener implements View.OnClickListener
{
    final LeaderboardCateActivity activity;

    OpenGameClickListener(LeaderboardCateActivity activity)
    {
        this.activity = activity;
    }

    /*Open main lobby screen*/
    @Override
    public final void onClick(View v)
    {
        Intent lobbyIntent;

        // The VIP flag decides which home screen opens.
        if (AppConfig.vipMode)
        {
            lobbyIntent = new Intent(activity.getApplicationContext(), VipHomeActivity.class);
        }
        else
        {
            lobbyIntent = new Intent(activity.getApplicationContext(), HomeGameActivity.class);
        }

        /*Check if user logged in as guest or not*/
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        String storedUser             = preferences.getString(activity.getString(R.string.pref_saved_acc_type), "");

        // Any saved account type other than "demo", including the empty default, counts as a full
        // login and turns invites on.
        HomeGameActivity.inviteEnabled = !storedUser.equals("demo");
        // This extra is always the inverse of inviteEnabled, so a guest session always has invites
        // off.
        lobbyIntent.putExtra("LOGIN_AS_GUEST", !HomeGameActivity.inviteEnabled);

        // CLEAR_TOP closes any screens above an existing home activity.
        lobbyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(lobbyIntent);
        activity.overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
    }
}
