/*
 * Shows TopListFragment's error state on its handler after the three-argument onError has set the
 * error text.
 */
package com.ixnevan.customviews.cashout;

final class TopErrorRunnable implements Runnable {

	private final TopTabContentCallback callback;

	public TopErrorRunnable(TopTabContentCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.showError();
	}

}
