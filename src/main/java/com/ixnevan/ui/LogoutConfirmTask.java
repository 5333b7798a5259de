package com.ixnevan.ui;

/**
 * Shows the logout confirmation on the UI thread when the home screen is left.
 */
final class LogoutConfirmTask implements Runnable {
	final HomeGameActivity activity;

	LogoutConfirmTask(HomeGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing()) {
			activity.createLogoutConfirmDialog().show();
		}
	}
}
