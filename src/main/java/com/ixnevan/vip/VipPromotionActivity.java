package com.ixnevan.vip;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.ui.BaseActivityBeforeLogin;
import com.xocdia88.usdeveloper.R;

/**
 * Opened when the VIP server asks for a key code and none is saved (or the saved one was
 * refused): asks for the key code and saves it as PREF_UDT_KEYCODE, which the next VIP login
 * sends for the server to check (UDT 3).
 */
public class VipPromotionActivity extends BaseActivityBeforeLogin {
	EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		codeInput = new EditText(this);
		codeInput.setSingleLine();
		DialogBuilder builder = new DialogBuilder(this);
		builder.setContentView(codeInput);
		builder.setPositiveButton(getString(R.string.general_ok), new VipKeyCodeSaveListener(this));
		builder.setNegativeButton(getString(R.string.general_close), new VipCloseListener(this));
		builder.setCancelable(false);
		Dialog dialog = builder.create();
		currentDialog = dialog;
		dialog.show();
	}
}
