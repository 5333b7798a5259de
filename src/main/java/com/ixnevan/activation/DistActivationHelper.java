package com.ixnevan.activation;

import android.content.Intent;

import com.ixnevan.ui.BaseActivityBeforeLogin;

/**
 * After a new account is registered on a distributor build (activation mode "1", "2" or "4"),
 * opens the activation screen when this device is not activated yet.
 */
public final class DistActivationHelper {
	private DistActivationHelper() {
	}

	public static void checkDistActivation(BaseActivityBeforeLogin activity, String username) {
		String mode = ActivationHelper.activationMode;
		if ((mode.equals("1") || mode.equals("2") || mode.equals("4"))
				&& !ActivationHelper.initSslIfNotActivated(activity.getApplicationContext())) {
			Intent intent = new Intent(activity.getApplicationContext(), ActivationActivity.class);
			intent.putExtra("username", username);
			activity.startActivity(intent);
		}
	}
}
