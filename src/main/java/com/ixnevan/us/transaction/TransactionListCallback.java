package com.ixnevan.us.transaction;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reply of one log page (data.content: the rows). The adapter asks for one row more than a page:
 * a full extra row means another page follows, and is not shown now. The page belongs to the type
 * filter's pick of its request.
 */
final class TransactionListCallback implements ResponseCallback {
	static final int PAGE_SIZE = 10;
	final TransactionAdapter adapter;
	final int pick;

	TransactionListCallback(TransactionAdapter adapter) {
		this.adapter = adapter;
		this.pick = adapter.picks;
	}

	@Override
	public void onResponse(JsonResponse response) throws JSONException {
		JSONArray rows = response.json.getJSONObject("data").getJSONArray("content");
		adapter.handler.post(new TransactionPageTask(adapter, pick, rows, PAGE_SIZE));
	}

	@Override
	public void onError(String message, int code) {
		adapter.handler.post(new TransactionPageTask(adapter, pick, null, PAGE_SIZE));
	}

	@Override
	public void onError(String message, int code, String detail) {
		adapter.handler.post(new TransactionPageTask(adapter, pick, null, PAGE_SIZE));
	}
}
