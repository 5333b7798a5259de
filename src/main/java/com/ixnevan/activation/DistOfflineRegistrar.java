package com.ixnevan.activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.ui.BaseActivity;

/**
 * Records, once per install, which distributor (retail id) and device this install came from,
 * so the activation screen can name them without a connection.
 */
public final class DistOfflineRegistrar {
	static final String PREF_DIST_ID = "com.ixnevan.activation.DIST_ID";
	static final String PREF_DEVICE = "com.ixnevan.activation.DEVICE";

	private final Context context;

	public DistOfflineRegistrar(Context context) {
		this.context = context;
	}

	public final void startRegistration() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (!prefs.contains(PREF_DIST_ID)) {
			prefs.edit().putString(PREF_DIST_ID, BaseActivity.retail)
					.putString(PREF_DEVICE, ActivationHelper.getDeviceImei(context)).commit();
		}
	}
}
