package com.ixnevan.vip;

import android.content.Intent;
import android.os.Bundle;

import com.ixnevan.ui.BaseActivityBeforeLogin;

/**
 * Opened after a VIP login whose account needs no PIN: shows the help dialog (about the app and
 * the contacts of the VIP service); going back opens the VIP home screen.
 */
public class VipAboutActivity extends BaseActivityBeforeLogin {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHelpDialog();
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), VipHomeActivity.class));
		finish();
	}
}
