package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One free-chip offer: its title and the SMS text sent to invited friends.
 */
final class SmsInviteData {
	final String title;
	final String smsFormat;

	/**
	 * Row of the free-chips reply: 0 title, 1 SMS format.
	 */
	SmsInviteData(JSONArray row) throws JSONException {
		title = row.getString(0);
		smsFormat = row.getString(1);
	}

	@Override
	public String toString() {
		return title;
	}
}
