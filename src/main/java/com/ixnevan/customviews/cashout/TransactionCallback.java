/*
 * Handles the reply to a cancel request. It turns off the activity's loading state, then either
 * shows the server's msg when error is nonzero, or stores the returned ncoin as the user's cash
 * and posts a ReloadRunnable to fetch the tab again.
 */
package com.ixnevan.customviews.cashout;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

/**
* Load lại toàn bộ dữ liệu
* 
*/
final class TransactionCallback implements ResponseCallback {
	final AcceptClickListener parent;
	TransactionCallback(AcceptClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onResponse(JsonResponse data) throws JSONException {
		parent.fragment.activity.setLoading(false);
		JSONObject obj = data.getJSONObject("data").getJSONObject(
				"content");
		if (obj.getInt("error") != 0) {
			parent.fragment.showMessage(obj.getString("msg"));
		} else {
			// update công lên top
			if (parent.fragment.app != null) {
				// app is null only if the fragment's onCreate has not run.
				parent.fragment.app.getUserInfo().cash = obj.getLong("ncoin");
			}
			parent.fragment.handler.post(new ReloadRunnable(this));
		}
	}

	@Override
	public void onError(String message, int status) {
		// Only this two-argument error shows a message; the three-argument form does nothing.
		parent.fragment.showMessage(message);
	}

	@Override
	public void onError(String response, int errorCode, String classname) {
		
	}
}
