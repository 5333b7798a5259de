package com.ixnevan.object;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A tab of the shop, cash-out, transaction and leaderboard screens, as the server lists it:
 * {"key", "name", "url", "position"}. The key names the tab's content request; the url (set by
 * the screen, with the user name) is the page a web tab shows.
 */
public class ShopCate implements Serializable {
	private final String key;
	private final String name;
	private final int tabPosition;
	private String url;

	public ShopCate(JSONObject json) {
		key = json.optString("key");
		name = json.optString("name");
		url = json.optString("url");
		tabPosition = json.optInt("position");
	}

	public final String getKey() {
		return key;
	}

	public final String getName() {
		return name;
	}

	public final int getTabPosition() {
		return tabPosition;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
