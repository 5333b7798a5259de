/*
 * UI-thread step of ActivationThread that shows the activity's managed dialog with id 1.
 */
package com.ixnevan.ui;

final class ShowDialogTask implements Runnable {
	final ActivationThread owner;
	
	ShowDialogTask(ActivationThread owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.showDialog((int)1);
	}
}
