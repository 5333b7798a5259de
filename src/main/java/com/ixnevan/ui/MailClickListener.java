package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.xocdia88.usdeveloper.R;

/** Help dialog, contact tab: opens a new e-mail to the customer address. */
final class MailClickListener implements View.OnClickListener {
	final Activity activity;

	MailClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + activity.getString(R.string.customer_email))));
	}
}
