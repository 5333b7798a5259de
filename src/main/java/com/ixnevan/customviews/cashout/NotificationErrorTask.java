/*
 * Runs on the fragment's uiHandler when the request reports an error together with a URL. It shows
 * the load-error text and hides the progress bar, reaching the fragment through the callback's
 * owner.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class NotificationErrorTask implements Runnable {
	final NotificationCallback owner;
	NotificationErrorTask(NotificationCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.messageView.setText(R.string.notification_load_error);
		owner.owner.messageView.setVisibility(View.VISIBLE);
		owner.owner.progressBar.setVisibility(View.GONE);		
	}
}
