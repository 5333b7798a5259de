/*
 * Shows a given notification view through the activity's notification panel, as a Runnable that
 * can be posted to the UI thread.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.homenotification.NotificationView;

final class NotificationShowRunnable implements Runnable {
	final NotificationView notify;
	final GameActivity parent;

	NotificationShowRunnable(GameActivity parent, NotificationView notify) {
		this.parent = parent;
		this.notify = notify;
	}

	@Override
	public final void run() {
		this.parent.notificationPanel.show(this.notify);
	}
}
