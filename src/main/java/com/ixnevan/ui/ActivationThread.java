/*
 * Background thread that gathers device and user details into a Bundle, then asks ActivationHelper
 * to set up activation. When the helper returns true it records activation and calls handleBack on
 * the activity directly from this thread. Otherwise it switches to the UI thread and shows the
 * activity's dialog 1 through ShowDialogTask.
 */
package com.ixnevan.ui;

import android.os.Bundle;

import com.ixnevan.activation.ActivationHelper;

final class ActivationThread extends Thread {
	final HomeGameActivity activity;
	
	ActivationThread(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		super.run();
		Bundle bundle = new Bundle();
		bundle.putString("imei", ActivationHelper.getDeviceImei(activity.getApplicationContext()));
		bundle.putString("type_active", ActivationHelper.activationMode);
		bundle.putString("user_id", ((MyApplication)activity.getApplication()).getUserInfo().name);
		bundle.putString("dt_id", BaseActivity.channel);
		boolean activated = ActivationHelper.initSslIfNotActivated(activity.getApplicationContext());
		if (activated) {
			ActivationHelper.markActivated(activity.getApplicationContext());
			activity.handleBack();
		} else {
			activity.runOnUiThread(new ShowDialogTask(this));
		}
	}
}
