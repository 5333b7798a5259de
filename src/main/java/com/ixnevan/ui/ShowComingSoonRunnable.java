/*
 * Shows the coming-soon text from resources as a long toast, built from the activity's application
 * context.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class ShowComingSoonRunnable implements Runnable {
	ShowComingSoonRunnable(BaseActivityOutGame baseActivityOutGame) {
		this.activity = baseActivityOutGame;
	} 
	final BaseActivityOutGame activity;

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.general_coming_soon),
				Toast.LENGTH_LONG).show();
	}
}
