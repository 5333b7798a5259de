/*
 * Runnable posted by SessionStatusListener that turns the activity's loading indicator off.
 */
package com.ixnevan.ui;

final class SessionRefreshTask implements Runnable {
	final SessionStatusListener owner;
	
	SessionRefreshTask(SessionStatusListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.setLoading(false);
	}
}
