package com.ixnevan.customviews.cashout;

import org.json.JSONObject;

/**
 * One row of the cash-out history: an element of the history reply's data.content.items.
 * status "0" = pending (its path is the cancel request), "1" = done, "2" = refused.
 */
final class Transaction {
	final CashOutHistoryFragment fragment;
	final String title;
	final String amount;
	final String status;
	final String mt;
	final String serial;
	final String note;
	final String path;

	Transaction(CashOutHistoryFragment fragment, JSONObject json) {
		this.fragment = fragment;
		title = json.optString("title");
		amount = json.optString("amount");
		status = json.optString("status");
		mt = json.optString("mt");
		serial = json.optString("serial");
		note = json.optString("note");
		path = json.optString("path");
	}
}
