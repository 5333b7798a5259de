/*
 * A button handler whose only effect is closing the dialog it belongs to; it starts no callback
 * and returns no result.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {
		
	DismissOnClickListener(BaseActivityBeforeLogin loginActivity) {
		this.loginActivity = loginActivity;
	}
	
	final BaseActivityBeforeLogin loginActivity;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
