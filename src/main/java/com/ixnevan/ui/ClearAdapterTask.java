/*
 * Runnable that empties the activity's table adapter and notifies it, so the list redraws with no
 * rows.
 */
package com.ixnevan.ui;

final class ClearAdapterTask implements Runnable {
	final HomeGameActivity activity;
	
	ClearAdapterTask(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.tableAdapter.clear();
		activity.tableAdapter.notifyDataSetChanged();
	}
}
