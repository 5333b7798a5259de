package com.ixnevan.ui;

import android.view.View;

/**
 * On a failure, this only hides the message and progress views.
 */
final class NotificationFailureRunnable implements Runnable
{
	final NotificationListCallback callback;

	NotificationFailureRunnable (NotificationListCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		callback.activity.messageView.setVisibility(View.GONE);
		callback.activity.progressBar.setVisibility(View.GONE);
	}

}
