/*
 * Adds phone, email and address text, all empty by default, to FriendInfo.
 */
package com.ixnevan.games.data;

public final class FriendDetail extends FriendInfo {
	public String phone = "";
	public String email = "";
	public String address = "";

	public FriendDetail() {
		super();
	}
}
