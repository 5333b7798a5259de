package com.ixnevan.customviews.homenotification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The panel over a game table where server notifications scroll by. It shows one notification at
 * a time: a new one replaces the one still running; the panel hides when a notification ends.
 */
public class HomeNotification extends RelativeLayout {

	public HomeNotification(Context context) {
		super(context);
	}

	public HomeNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeNotification(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void show(NotificationView notification) {
		View content = notification.getScrollView();
		// The notification posts its showing first; it runs once its view is attached below.
		notification.showNotification(new NotificationData(this));
		ViewGroup oldParent = (ViewGroup) content.getParent();
		if (oldParent != null) {
			oldParent.removeView(content);
		}
		removeAllViews();
		addView(content);
	}
}
