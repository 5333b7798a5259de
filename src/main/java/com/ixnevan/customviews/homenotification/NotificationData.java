package com.ixnevan.customviews.homenotification;

/**
 * One showing of a notification: the panel it is shown in.
 */
public final class NotificationData {
	public final HomeNotification panel;

	public NotificationData(HomeNotification panel) {
		this.panel = panel;
	}
}
