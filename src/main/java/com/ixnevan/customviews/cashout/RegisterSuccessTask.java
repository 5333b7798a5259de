/*
 * Shows the server's registration-success message as a non-cancelable dialog on the UI handler.
 * The title and message come from the "ok" array, with the app name substituted by AppHelper. Both
 * the Close button and cancellation lead to RegisterFragment.doRegister.
 */
package com.ixnevan.customviews.cashout;

import org.json.JSONArray;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.TransparentDialog;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class RegisterSuccessTask implements Runnable {
	final RegisterCallback callback;
	final JSONArray array;
	RegisterSuccessTask(RegisterCallback callback, JSONArray array) {
		this.callback = callback;
		this.array = array;
	}

	@Override
	public void run() {
		String title = "";
		String message = "";
		try {
			RegisterFragment owner = callback.registerFragment;
			// Title is element 0 and message element 1 of the "ok" array; a missing element throws
			// and lands in the catch below.
			title = array.getString(0);
			title = AppHelper.replaceAppName(owner.getActivity(), title);
			message = array.getString(1);
			message = AppHelper.replaceAppName(owner.getAppContext(), message);
			DialogBuilder builder = new DialogBuilder(owner.getActivity());
			// The dialog is built non-cancelable, so Close is the normal way out; the cancel
			// listener still points at doRegister.
			builder.setCancelable(false);
			TransparentDialog dialog = builder.setTitle(title)
					.setMessage(message)
					.setNeutralButton(owner.getString(R.string.general_close),
							new RegisterRetryListener(owner))
					.setOnCancelListener(new RegisterCancelListener(owner)).create();
			// The dialog is skipped when the activity is already finishing, since showing a window
			// for a closing activity can fail.
			if (!owner.getActivity().isFinishing()) dialog.show();
		} catch (Exception e) {
			// Any failure here is only logged; no dialog appears and doRegister is not called.
			AppLog.logError("FragmentRegister", "Error@doRegister:" + e.getMessage(), e);
		}
	}
}
