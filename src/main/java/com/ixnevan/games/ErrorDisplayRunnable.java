/*
 * Carries a socket error message to the UI thread, where the activity shows it as a network
 * notification.
 */
package com.ixnevan.games;

final class ErrorDisplayRunnable implements Runnable {
	final GameSocketListener listener;
	final String message;

	ErrorDisplayRunnable(GameSocketListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		this.listener.activity.showNetworkNotification(this.message);
	}
}
