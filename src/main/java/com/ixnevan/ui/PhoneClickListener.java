package com.ixnevan.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.xocdia88.usdeveloper.R;

/** Help dialog, contact tab: opens the dialer with the customer-care number. */
final class PhoneClickListener implements View.OnClickListener {
	final Activity activity;

	PhoneClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.customer_care))));
	}
}
