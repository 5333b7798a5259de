package com.ixnevan.ui;

import android.support.v4.app.Fragment;

import com.ixnevan.customviews.FragmentSource;
import com.ixnevan.customviews.TabItem;
import com.ixnevan.customviews.cashout.NotificationFragment;

import java.util.ArrayList;

/**
 * Builds one notification fragment per tab from the list set by setNotifications.
 */
final class NotificationPagerAdapter extends android.support.v4.app.FragmentPagerAdapter implements FragmentSource
{
	final NotificationListActivity activity;
	/**
	 * Null until setNotifications is called; every accessor below dereferences it.
	 */
	private ArrayList notifications;

	public NotificationPagerAdapter(NotificationListActivity activity, android.support.v4.app.FragmentManager manager)
	{
		super(manager);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem( int position )
	{
		activity.getApplicationContext();
		// Each call creates a new fragment for that position's notification id.
		int id = ((NotificationItem) notifications.get(position)).id;
		MyApplication mApplication = activity.app;
		NotificationFragment fragment = new NotificationFragment(id, mApplication);
		return fragment;
	}

	public final void setNotifications( ArrayList notifications ) {
		this.notifications = notifications;
	}

	@Override
	public final TabItem getTabItem( int position )
	{
		return (TabItem)notifications.get( position );
	}

	@Override
	public final int getCount()
	{
		return notifications.size();
	}
}
