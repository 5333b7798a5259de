/*
 * Fallback posted when the level response cannot be parsed: it sets the level label to "LEVEL 1"
 * on the handler's thread.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class LevelResetTask implements Runnable {
	final LevelResponseListener owner;
	
	LevelResetTask( LevelResponseListener owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		((TextView)owner.activity.findViewById(R.id.txt_level)).setText("LEVEL 1");
	}
}
