package com.ixnevan.vip;

import android.content.DialogInterface;

import com.ixnevan.ui.MyApplication;
import com.ixnevan.vip.api.VipApi;

/** Sends the typed PIN of the logged-in user for verification; the PIN dialog stays for another try. */
final class VipPinSubmitListener implements DialogInterface.OnClickListener {
	final VipPinConfirmActivity activity;

	VipPinSubmitListener(VipPinConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String pin = activity.pinInput.getText().toString().trim();
		activity.setLoading(true);
		String user = ((MyApplication) activity.getApplication()).getUserInfo().name;
		VipApi.verifyPin(new VipPinResultCallback(activity), user, pin, "");
	}
}
