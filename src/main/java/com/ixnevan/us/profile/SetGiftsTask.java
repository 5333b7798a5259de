package com.ixnevan.us.profile;

import org.json.JSONArray;

/**
 * Fills the profile panel's gift grid from the assets reply, on the UI thread.
 */
final class SetGiftsTask implements Runnable {
	final GiftListCallback callback;
	final JSONArray gifts;

	SetGiftsTask(GiftListCallback callback, JSONArray gifts) {
		this.callback = callback;
		this.gifts = gifts;
	}

	@Override
	public void run() {
		callback.panel.setGifts(gifts);
	}
}
