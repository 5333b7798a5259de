/*
 * A broadcast receiver that answers any intent it gets by calling the activity's autoLogin; the
 * intent's contents are not read.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadBroadcastReceiver extends BroadcastReceiver {
	ReloadBroadcastReceiver(BaseActivityOutGame baseActivityOutGame) {
		this.activity = baseActivityOutGame;
	}
	
	final BaseActivityOutGame activity;

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.autoLogin();
	}

}
