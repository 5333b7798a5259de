package com.ixnevan.ui;

import android.view.View;

/**
 * On a parse error, this only hides the message and progress views.
 */
final class NotificationErrorRunnable implements Runnable
{
	final NotificationListCallback callback;

	NotificationErrorRunnable (NotificationListCallback callback)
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
