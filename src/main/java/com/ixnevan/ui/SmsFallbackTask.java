/*
 * Runnable that SmsInviteClickListener passes to runOnUiThread when starting the SMS screen
 * throws.
 */
package com.ixnevan.ui;

final class SmsFallbackTask implements Runnable {
	final SmsInviteClickListener owner;
	
	SmsFallbackTask(SmsInviteClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
	}
}
