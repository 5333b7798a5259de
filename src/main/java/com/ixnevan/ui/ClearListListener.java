/*
 * On clear, it posts a task that empties the table list, then asks the activity to load the table
 * list again with false.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.ClearCallback;

final class ClearListListener implements ClearCallback {
	final HomeGameActivity activity;
	
	
	ClearListListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClear() {
		activity.handler.post(new ClearListTask(this));
		activity.loadTableList(false);
	}
}
