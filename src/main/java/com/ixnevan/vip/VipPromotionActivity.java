package com.ixnevan.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
		codeInput.setHint(R.string.vip_keycode_hint);
		Dialog dialog = inputDialog(this, codeInput, getString(R.string.general_ok), new VipKeyCodeSaveListener(this));
		currentDialog = dialog;
		dialog.show();
	}

	/**
	 * A dialog with the input and its two buttons below it (a DialogBuilder content view takes the
	 * place of the builder's own buttons): the first runs onOk, Close closes the screen.
	 */
	static Dialog inputDialog(Activity activity, EditText input, String okText,
			DialogInterface.OnClickListener onOk) {
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(input);
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setContentView(content);
		builder.setCancelable(false);
		Dialog dialog = builder.create();
		addButton(content, okText, onOk, dialog);
		addButton(content, activity.getString(R.string.general_close), new VipCloseListener(activity), dialog);
		return dialog;
	}

	private static void addButton(LinearLayout content, String text, final DialogInterface.OnClickListener listener,
			final Dialog dialog) {
		Button button = new Button(content.getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
		content.addView(button);
	}
}
