package com.ixnevan.customviews.homenotification;

import android.view.View;

import com.ixnevan.object.NotificationInfo;

/**
 * A notification that a HomeNotification panel can show: it holds its notice, gives the view to
 * put in the panel, and runs its own showing.
 */
public interface NotificationView {
	void setNotification(NotificationInfo notice);

	View getScrollView();

	void showNotification(NotificationData data);
}
