package com.ixnevan.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipHomeActivity;
import com.xocdia88.usdeveloper.R;

/**
 * Opens the home screen that matches the VIP setting, clearing activities above it.
 */
final class OpenHomeClickListener
	implements View.OnClickListener
{
	final BaseActivityOutGame activity;

	OpenHomeClickListener(BaseActivityOutGame activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent;
		if(AppConfig.vipMode)
			intent = new Intent(activity.getApplicationContext(), VipHomeActivity.class);
		else
			intent = new Intent(activity.getApplicationContext(), HomeGameActivity.class);
		// Invites are turned off only when the saved account type is exactly "demo". A missing
		// preference reads as "", which keeps invites on.
		HomeGameActivity.inviteEnabled = !PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString(activity.getString(R.string.pref_saved_acc_type), "").equals("demo");
		// Must follow the line above; the guest flag is always the inverse of inviteEnabled.
		intent.putExtra("LOGIN_AS_GUEST", !HomeGameActivity.inviteEnabled);
		// 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
		intent.addFlags(0x4000000);
		activity.startActivity(intent);
		// Must come right after startActivity for the transition to apply.
		activity.overridePendingTransition(R.anim.android_push_left_in, R.anim.android_push_right_out);
	}
}
