package com.ixnevan.ui;

import android.view.View;

/**
 * On a network error, this only hides the message and progress views.
 */
final class NotificationNetworkErrorRunnable implements Runnable
{
	final NotificationListCallback callback;

	NotificationNetworkErrorRunnable (NotificationListCallback callback)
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
