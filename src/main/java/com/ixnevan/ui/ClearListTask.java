/*
 * Handler-posted step of ClearListListener that empties the table adapter and tells it the data
 * changed.
 */
package com.ixnevan.ui;

final class ClearListTask implements Runnable {
	final ClearListListener owner;
	
	ClearListTask(ClearListListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.tableAdapter.clear();
		owner.activity.tableAdapter.notifyDataSetChanged();
	}
}
