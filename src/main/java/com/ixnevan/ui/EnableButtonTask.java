/*
 * Runnable posted after a successful action response that turns actionButton back on.
 */
package com.ixnevan.ui;

final class EnableButtonTask implements Runnable {
	final ActionResponseListener owner;
	
	EnableButtonTask(ActionResponseListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.actionButton.setEnabled(true);
	}
}
