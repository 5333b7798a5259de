/*
 * Sets the online-users label to the first "ok" element, a space and the home_user_online string.
 * For ["1520"] it shows "1520 " followed by that string. An empty array is only printed and leaves
 * the label unchanged.
 */
package com.ixnevan.ui;

import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class OnlineCountUpdateTask implements Runnable {
	final OnlineCountResponseListener owner;
	final JSONArray array;
	
	OnlineCountUpdateTask(OnlineCountResponseListener owner, JSONArray array) {
		this.owner = owner;
		this.array = array;
	}
	
	@Override
	public final void run() {
		try {
			((TextView) owner.activity.findViewById(R.id.online_number)).setText(array.getString(0) + " " + owner.activity.getString(R.string.home_user_online));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
