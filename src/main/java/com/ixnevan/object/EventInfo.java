package com.ixnevan.object;

import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

/**
 * An event shown in the home screen's event list, from the server's row [title, url, iconUrl]:
 * the app icon until the remote icon has loaded; a tap opens the url.
 */
public class EventInfo {
	public String title;
	public String url;
	public String iconUrl;
	public int iconResId = R.drawable.ic_launcher_tet;

	public EventInfo(JSONArray row) {
		title = row.optString(0);
		url = row.optString(1);
		iconUrl = row.optString(2);
	}
}
