/*
 * Runnable that, when run, opens the home screen for the activity held by the given login
 * listener.
 */
package com.ixnevan.ui;

final class BaseActivityRefreshRunnable implements Runnable {

	final BaseLoginListener holder;

	/**
	 * Keeps the listener so run can reach its activity later.
	 */
	BaseActivityRefreshRunnable(BaseLoginListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		BaseActivity.openHome(this.holder.activity);
	}
}
