/*
 * Runs on the fragment's handler after a type-2 reply and hides the progress bar. It shows the
 * load-error string when the reply has an error key; otherwise it hides the message view that
 * still holds the loading text from onCreateView.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

import com.ixnevan.response.JsonResponse;
import com.xocdia88.usdeveloper.R;

final class PackageBillErrorRunnable implements Runnable {

	private final PackageBillCallback callback;
	private final JsonResponse jsonResponse;

	public PackageBillErrorRunnable(PackageBillCallback callback,
			JsonResponse jsonResponse) {
		super();
		this.callback = callback;
		this.jsonResponse = jsonResponse;
	}

	@Override
	public void run() {
		callback.fragment.progressBar.setVisibility(View.GONE);
		if (jsonResponse.hasKey("error")) {
			callback.fragment.messageView.setVisibility(View.VISIBLE);
			callback.fragment.messageView.setText(callback.fragment
					.getString(R.string.buychip_loaderror));
		} else {
			callback.fragment.messageView.setVisibility(View.GONE);
		}
	}

}
