/*
 * Facebook session callback. On each status change it posts a task that clears loading, then
 * passes the session to onSessionOpened, whatever the state or exception.
 */
package com.ixnevan.ui;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusListener implements Session.StatusCallback {
	final HomeGameActivity activity;
	
	SessionStatusListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void call(Session session, SessionState state,
			Exception exception) {
		activity.handler.post(new SessionRefreshTask(this));
		activity.onSessionOpened(session);
	}
}
