package com.ixnevan.customviews.v2;

import android.view.View;
import android.view.ViewGroup;

final class HideNotificationTask implements Runnable {
	final GameNotificationText view;

	HideNotificationTask(GameNotificationText view) {
		this.view = view;
	}

	@Override
	public void run() {
		ViewGroup panel = (ViewGroup) view.scrollView.getParent();
		if (panel != null) {
			panel.removeView(view.scrollView);
			panel.setVisibility(View.GONE);
		}
	}
}
