/*
 * Shows TopListFragment's error state on its handler after the two-argument onError has set the
 * error text.
 */
package com.ixnevan.customviews.cashout;

final class TopRefreshRunnable implements Runnable {

	private final TopTabContentCallback callback;

	public TopRefreshRunnable(TopTabContentCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.fragment.showError();
	}

}
