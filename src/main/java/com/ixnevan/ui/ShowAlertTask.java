/*
 * Replaces the activity's connecting dialog with a new connection-lost dialog, dismissing the
 * current one first so the field holds only the shown dialog.
 */
package com.ixnevan.ui;

final class ShowAlertTask implements Runnable {
	final ConnectionStateListener owner;
	
	ShowAlertTask(ConnectionStateListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		if (owner.activity.connectingDialog != null) {
			owner.activity.connectingDialog.dismiss();
		}
		owner.activity.connectingDialog = owner.activity.createConnectionLostDialog();
		owner.activity.connectingDialog.show();
	}
}
