package com.ixnevan.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * Shows the loaded notifications as tabs, then focuses the saved tab.
 */
final class UpdateNotificationsRunnable implements Runnable
{
	final NotificationListCallback callback;
	final ArrayList list;

	UpdateNotificationsRunnable (NotificationListCallback callback, ArrayList list)
	{
		this.callback = callback;
		this.list = list;
	}

	@Override
	public final void run()
	{
		callback.activity.messageView.setVisibility(View.GONE);
		callback.activity.progressBar.setVisibility(View.GONE);
		// Must precede the pager call: the adapter's count reads this list, which is null until
		// set.
		callback.activity.pagerAdapter.setNotifications(this.list);
		callback.activity.viewPager.setAdapter(callback.activity.pagerAdapter);
		// The indicator is bound only after the pager has its adapter.
		callback.activity.tabIndicator.setViewPager(callback.activity.viewPager);
		callback.activity.viewPager.setCurrentItem(callback.activity.focusTab);
	}
}
