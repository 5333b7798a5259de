package com.ixnevan.games;

import android.view.View;

/**
 * A tap on the profile panel outside its controls closes the panel.
 */
final class ProfileClickListener implements View.OnClickListener {
	final GameActivity activity;

	ProfileClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.profilePanel.hidePanel();
	}
}
