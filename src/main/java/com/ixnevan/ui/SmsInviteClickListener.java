/*
 * Dialog button listener that closes the dialog and opens the SMS composer. The message is
 * addressed to ActivationHelper.lastDistName and uses lastDistPass as the body. If starting the
 * composer throws, SmsFallbackTask runs on the UI thread. handleBack is called afterwards on both
 * paths.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.activation.ActivationHelper;

final class SmsInviteClickListener implements DialogInterface.OnClickListener {
	final HomeGameActivity activity;
	
	SmsInviteClickListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setType("vnd.android-dir/mms-sms");
			sendIntent.putExtra("address", ActivationHelper.lastDistName);
			sendIntent.putExtra("sms_body", ActivationHelper.lastDistPass);
			activity.startActivity(sendIntent);
			
		} catch (Exception ae) {
			activity.runOnUiThread(new SmsFallbackTask(this));
		}
		activity.handleBack();
	}
}
