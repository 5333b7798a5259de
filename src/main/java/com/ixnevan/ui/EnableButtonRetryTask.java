/*
 * Runnable posted after a failed action request that turns actionButton back on.
 */
package com.ixnevan.ui;

final class EnableButtonRetryTask implements Runnable {
	final ActionResponseListener owner;
	
	EnableButtonRetryTask(ActionResponseListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.actionButton.setEnabled(true);
	}
}
