package com.ixnevan.vip;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

/** Saves the typed VIP key code for the next VIP login and closes the screen. */
final class VipKeyCodeSaveListener implements DialogInterface.OnClickListener {
	final VipPromotionActivity activity;

	VipKeyCodeSaveListener(VipPromotionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String code = activity.codeInput.getText().toString().trim();
		dialog.dismiss();
		if (code.length() > 0) {
			PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
					.putString("PREF_UDT_KEYCODE", code).commit();
		}
		activity.finish();
	}
}
