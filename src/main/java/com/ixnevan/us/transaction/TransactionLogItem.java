package com.ixnevan.us.transaction;

import org.json.JSONObject;

/**
 * One row of the transaction log: {"time", "info", "status", "status_code"} (code 0 = success).
 */
final class TransactionLogItem {
	final String time;
	final String info;
	final String status;
	final int statusCode;

	TransactionLogItem(JSONObject json) {
		time = json.optString("time");
		info = json.optString("info");
		status = json.optString("status");
		statusCode = json.optInt("status_code");
	}
}
