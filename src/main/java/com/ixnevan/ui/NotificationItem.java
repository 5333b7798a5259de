package com.ixnevan.ui;

import com.ixnevan.customviews.TabItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tab entry; the JSON "name" becomes its tab label.
 */
final class NotificationItem extends TabItem
{
	final NotificationListActivity activity;
	int id = 0;

	public NotificationItem(NotificationListActivity activity, JSONObject json)
			throws JSONException
	{
		super(json.getString("name"));
		this.activity = activity;
		// "id" is required, and a missing key throws JSONException.
		id = json.getInt("id");
	}

}
