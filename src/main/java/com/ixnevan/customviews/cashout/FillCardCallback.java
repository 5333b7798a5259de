/*
 * Handles the server reply to a supplier-info request started by a type-2 purchase entry. A
 * non-zero code only shows the message. Code 0 reads the notification ids and a money value,
 * stores the money as the user's cash unless it is -1, and then shows the message. The
 * two-argument onError shows its message; the three-argument one does nothing.
 */
package com.ixnevan.customviews.cashout;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.MyApplication;

final class FillCardCallback implements ResponseCallback {

	private final BuyChipItemClickListener itemClickListener;

	FillCardCallback(BuyChipItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onResponse(JsonResponse jsonResponse) throws JSONException {
		String msg = jsonResponse.getString("msg");
		if (jsonResponse.getInt("code") != 0)
			itemClickListener.fragment.showMessage(msg);
		else {
			JSONArray jArrayNotification = jsonResponse.getJSONObject("data")
					.getJSONArray("notificationIds");
			// Both data fields must be present; a missing one throws JSONException before any
			// balance change or message.
			long money = jsonResponse.getJSONObject("data").getLong("money");
			// Collect notification ids.
			String[] notificationIds = new String[jArrayNotification.length()];
			for (int i = 0; i < notificationIds.length; i++) {
				notificationIds[i] = jArrayNotification.getString(i);
			}
			if (money != -1)// update balance chip
				((MyApplication) itemClickListener.fragment.activity.getApplication())
						.getUserInfo().cash = money;
			itemClickListener.fragment.showMessage(msg);
		}
	}

	@Override
	public void onError(String msg, int code) {
		itemClickListener.fragment.showMessage(msg);
	}

	@Override
	public void onError(String responseMsg, int code, String errorMsg) {
	}

}
