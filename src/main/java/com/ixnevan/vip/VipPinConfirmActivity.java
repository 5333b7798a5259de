package com.ixnevan.vip;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.xocdia88.usdeveloper.R;

/**
 * Opened after a VIP login whose account has a PIN: asks for the PIN and has the server verify it
 * (ACC 7); a verified PIN opens the VIP home screen.
 */
public class VipPinConfirmActivity extends BaseActivityBeforeLogin {
	EditText pinInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pinInput = new EditText(this);
		pinInput.setSingleLine();
		pinInput.setHint(R.string.vip_pin_hint);
		Dialog dialog = VipPromotionActivity.inputDialog(this, pinInput, getString(R.string.general_confirm),
				new VipPinSubmitListener(this));
		currentDialog = dialog;
		dialog.show();
	}
}
