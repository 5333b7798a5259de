package com.ixnevan.object;

import org.json.JSONArray;

/**
 * A player: user name, cash and avatar address. The logged-in user is kept by MyApplication
 * (saveUser/getUser); game screens build one per seat from the server's player arrays.
 */
public class UserInfo {
	public String name = "";
	public long cash;
	public String avatarUri = "";

	public UserInfo() {
	}

	public UserInfo(String name, long cash, String avatarUri) {
		this.name = name;
		this.cash = cash;
		this.avatarUri = avatarUri;
	}

	/** A player array from the server: [name, cash, avatar]. */
	public UserInfo(JSONArray player) {
		this(player.optString(0), player.optLong(1), player.optString(2));
	}
}
