package com.ixnevan.api.request;

/**
 * 
 * Listener when register Notification.
 */
public interface NotificationListener {
	/**
	 * Callback when dispatch event from Notification.
	 * 
	 * @param notificationName
	 * @param notificationEvent
	 * @param description
	 */
	public void onNotification(String notificationName,
			int notificationEvent, String description);
}
