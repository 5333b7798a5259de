/*
 * Runnable that OnlineStatusListener posts when the first "ok" value is 1. It hides the leader
 * board and message box buttons, the notification panel and both separators. It uses GONE, so
 * these views also give up their layout space.
 */
package com.ixnevan.ui;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class HideButtonsTask implements Runnable {
	final OnlineStatusListener owner;
	
	HideButtonsTask( OnlineStatusListener owner ) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.findViewById(R.id.btn_leader_board).setVisibility(View.GONE);
		owner.activity.findViewById(R.id.btn_message_box).setVisibility(View.GONE);
		
		owner.activity.findViewById(R.id.panel_notification).setVisibility(View.GONE);
		
		owner.activity.findViewById(R.id.top_seperator).setVisibility(View.GONE);
		owner.activity.findViewById(R.id.mail_seperator).setVisibility(View.GONE);
		
	}
}
