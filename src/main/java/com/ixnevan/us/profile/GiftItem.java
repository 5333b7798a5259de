package com.ixnevan.us.profile;

import org.json.JSONObject;

/**
 * One cell of the profile's gift grid: a gift the player holds (a shop item of the assets reply,
 * {"price", "url"}), or an empty slot.
 */
final class GiftItem {
	long price;
	String imageUrl;

	/** An empty slot. */
	GiftItem() {
		price = 0L;
		imageUrl = "";
	}

	GiftItem(JSONObject json) {
		price = json.optLong("price");
		imageUrl = json.optString("url");
	}
}
