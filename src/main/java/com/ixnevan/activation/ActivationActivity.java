package com.ixnevan.activation;

import android.app.Dialog;
import android.os.Bundle;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.ixnevan.vip.VipCloseListener;
import com.xocdia88.usdeveloper.R;

/**
 * Shown instead of the game on a distributor build whose device is not activated: explains that
 * the phone must be registered, offers to send the activation SMS, and closes. It never marks
 * the device activated itself.
 */
public class ActivationActivity extends BaseActivityBeforeLogin {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(getString(R.string.activate_register_phone_title));
		builder.setPositiveButton(getString(R.string.general_ok), new ActivationSmsListener(this));
		builder.setNegativeButton(getString(R.string.general_close), new VipCloseListener(this));
		builder.setCancelable(false);
		Dialog dialog = builder.create();
		currentDialog = dialog;
		dialog.show();
	}
}
