/*
 * Shows a short toast telling the user to sit down before chatting; ChatClickListener posts it
 * when the user holds no seat.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class SitDownToastRunnable implements Runnable {
	final ChatClickListener owner;

	SitDownToastRunnable(ChatClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.activity.getApplicationContext(),
				this.owner.activity.getString(R.string.game_you_need_to_sitdown_to_chat),
				Toast.LENGTH_SHORT).show();
	}
}
