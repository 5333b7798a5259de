package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.xocdia88.usdeveloper.R;

/**
 * Help dialog, contact tab: opens a Viber chat with the support number, or the dialer when no
 * Viber app is installed.
 */
final class ViberClickListener implements View.OnClickListener {
	final Activity activity;

	ViberClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String number = activity.getString(R.string.viber_number);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("viber://chat?number=" + number)));
		} catch (android.content.ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
		}
	}
}
