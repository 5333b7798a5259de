package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the chip providers, where free chips can be sent to friends by SMS.
 */
final class SendChipClickListener implements View.OnClickListener {
	final BaseActivity activity;

	SendChipClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	SendChipClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivityForResult(new Intent(activity.getApplicationContext(),
				BuyChipSelectCardProviderActivity.class), 10000);
	}
}
