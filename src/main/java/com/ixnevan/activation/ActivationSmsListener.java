package com.ixnevan.activation;

import android.content.DialogInterface;
import android.content.Intent;

/** Opens the SMS app with the activation request, then closes the activation screen. */
final class ActivationSmsListener implements DialogInterface.OnClickListener {
	final ActivationActivity activity;

	ActivationSmsListener(ActivationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			Intent sms = new Intent(Intent.ACTION_VIEW);
			sms.setType("vnd.android-dir/mms-sms");
			sms.putExtra("address", ActivationHelper.lastDistName);
			sms.putExtra("sms_body", ActivationHelper.lastDistPass);
			activity.startActivity(sms);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.finish();
	}
}
