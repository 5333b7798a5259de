/*
 * Dismisses the menu of its ItemClickListener. The listener posts it to the clicked view, so the
 * dismissal runs after the click has been handled.
 */
package com.ixnevan.customviews.popup;

final class DismissRunnable implements Runnable {

	final ItemClickListener clickListener;

	DismissRunnable(ItemClickListener этотItemClicklistener) {
		clickListener = этотItemClicklistener;
	}

	public final void run() {
		clickListener.menu.dismiss();
	}
}
