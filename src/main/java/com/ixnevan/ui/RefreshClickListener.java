/*
 * A click handler whose only action is opening the activity's preferences through openPreferences.
 */
package com.ixnevan.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	RefreshClickListener(BaseActivityOutGame baseActivityOutGame) {
		this.activity = baseActivityOutGame;
	} 
	final BaseActivityOutGame activity;
	
	@Override
	public final void onClick(View view) {
		activity.openPreferences();
	}

}
