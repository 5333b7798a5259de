package com.ixnevan.customviews.v2;

import android.view.View;

import com.ixnevan.customviews.homenotification.NotificationData;

/**
 * Shows the panel that a notification text has been put in; attaching the text started its
 * scroll.
 */
final class ShowNotificationTask implements Runnable {
	final GameNotificationText view;
	final NotificationData data;

	ShowNotificationTask(GameNotificationText view, NotificationData data) {
		this.view = view;
		this.data = data;
	}

	@Override
	public void run() {
		data.panel.setVisibility(View.VISIBLE);
	}
}
