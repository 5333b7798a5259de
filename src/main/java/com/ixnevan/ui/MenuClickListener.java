/*
 * Click listener that asks the activity to open a Facebook session.
 */
package com.ixnevan.ui;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final HomeGameActivity activity;
	
	MenuClickListener(HomeGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.openFacebookSession();
	}
}
