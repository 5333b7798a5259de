/*
 * Runs on the fragment's handler after a type -1, 0 or 1 reply and hides the progress bar. It
 * shows the load-error string when the reply has an error key, or else hides the message view
 * still holding the loading text. It is queued before the entry list, so it runs first.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

import com.ixnevan.response.JsonResponse;
import com.xocdia88.usdeveloper.R;

final class PurchaseQuantityErrorRunnable implements Runnable {

	private final PurchaseQuantityCallback callback;
	private final JsonResponse jsonResponse;

	public PurchaseQuantityErrorRunnable(PurchaseQuantityCallback callback,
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
			callback.fragment.progressBar.setVisibility(View.GONE);
			callback.fragment.messageView.setVisibility(View.GONE);
		}
	}

}
