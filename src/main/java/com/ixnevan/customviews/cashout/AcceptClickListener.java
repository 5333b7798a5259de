/*
 * Handles the accept button of the cancel-transaction dialog. It closes the dialog, turns on the
 * activity's loading state and sends a request to the transaction's path. The reply goes to a
 * TransactionCallback that holds this listener.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.api.request.ServerRequests;

/** Action chọn ĐỒNG Ý khi Hủy igb item */
final class AcceptClickListener implements DialogInterface.OnClickListener {
	AcceptClickListener(CashOutHistoryFragment fragment, Transaction transaction) {
		this.fragment = fragment;
		this.transaction = transaction;
	}

	final CashOutHistoryFragment fragment;
	final Transaction transaction;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// Loading is turned off again in TransactionCallback.onResponse once the server answers.
		fragment.activity.setLoading(true);
		try {
			ServerRequests.sendPathRequest(transaction.path,
					(JSONObject) null, null, new TransactionCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
