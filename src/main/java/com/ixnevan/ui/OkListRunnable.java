package com.ixnevan.ui;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the server's answer to an invite (first element of "ok").
 */
final class OkListRunnable implements Runnable {
	final BaseActivity activity;
	final JSONArray ok;

	OkListRunnable(BaseActivity activity, JSONArray ok) {
		this.activity = activity;
		this.ok = ok;
	}

	@Override
	public final void run() {
		try {
			activity.showDefaultMessage(ok.getString(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
