/*
 * Turns a successful notification response into list rows on the UI handler. It hides the loading
 * views and reads the item array. Each item that parses into a NotificationInfo is added to the
 * adapter, and the list is redrawn. Any failure outside the per-item parse shows the "none"
 * message instead.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

import com.ixnevan.object.NotificationInfo;
import com.ixnevan.response.JsonResponse;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NotificationSuccessTask implements Runnable {
	final JsonResponse response;
	final NotificationCallback parent;
	NotificationSuccessTask(NotificationCallback parent, JsonResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			parent.owner.messageView.setVisibility(View.GONE);
			parent.owner.progressBar.setVisibility(View.GONE);
			// Expects the items at data.content.data; a missing level throws and is handled by the
			// outer catch.
			JSONArray notifications = response.getJSONObject("data").getJSONObject("content").getJSONArray("data");

			int size = notifications.length();
			// An empty array shows the "none" message; the loop below then adds nothing.
			if (size == 0) {
				parent.owner.messageView.setVisibility(View.VISIBLE);
				parent.owner.messageView.setText(R.string.notification_load_none);
			}
			// Only an 11-item reply is cut to 10. For example, 11 items give 10 rows, while 7
			// items give 7 rows.
			if (size == 11) size = 10;
			for (int i = 0; i < size; i++) {
				try {
					JSONObject json = notifications.getJSONObject(i);
					NotificationInfo notifInfo = new NotificationInfo(json);
					parent.owner.adapter.add(notifInfo);
				} catch (JSONException e) {// skip items that fail to parse
				}
			}
			parent.owner.adapter.notifyDataSetChanged();
		} catch (Exception ignore) {
			parent.owner.messageView.setVisibility(View.VISIBLE);
			parent.owner.messageView.setText(R.string.notification_load_none);
		}		
	}
}
