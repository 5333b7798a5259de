package com.ixnevan.us.transaction;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adds a page of log rows on the UI thread and lets the next page be requested. With no rows
 * (a failed request) only the loading flag is cleared. A page of an earlier pick of the type filter
 * (the same filter or another) is dropped: the request of the pick made since is the one loading.
 */
final class TransactionPageTask implements Runnable {
	final TransactionAdapter adapter;
	final int pick;
	final JSONArray rows;
	final int pageSize;

	TransactionPageTask(TransactionAdapter adapter, int pick, JSONArray rows, int pageSize) {
		this.adapter = adapter;
		this.pick = pick;
		this.rows = rows;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		if (pick != adapter.picks) {
			return;
		}
		adapter.loading = false;
		if (rows == null) {
			return;
		}
		int shown = Math.min(rows.length(), pageSize);
		try {
			for (int i = 0; i < shown; i++) {
				adapter.items.add(new TransactionLogItem(rows.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter.onPageLoaded(rows.length() > pageSize);
	}
}
