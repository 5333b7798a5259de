/*
 * Runnable that OnlineStatusListener posts when the first "ok" value is not 1. It shows the event
 * button, the divide_0 divider and the gift transfer button.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ShowTabsTask implements Runnable {
	final OnlineStatusListener owner;
	
	ShowTabsTask( OnlineStatusListener owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.eventButton.setVisibility(View.VISIBLE);
		owner.activity.findViewById(R.id.divide_0).setVisibility(View.VISIBLE);
		owner.activity.transferGiftButton.setVisibility(View.VISIBLE);
		
		
	}
}
