/*
 * Parses a history reply on the fragment's handler. It reads data.content, sets the column titles
 * from the tab position and, when error is 0, turns each entry of items into a Transaction added
 * to the adapter.
 */
package com.ixnevan.customviews.cashout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.response.JsonResponse;

final class HistoryParseRunnable implements Runnable {
	final JsonResponse response;
	final HistoryCallback parent;

	HistoryParseRunnable(HistoryCallback parent, final JsonResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			JSONObject obj = this.response.getJSONObject("data").getJSONObject(
					"content");
			// Titles are applied before the error check, so the header is labelled even when the
			// reply reports an error.
			parent.fragment.applyColumnTitles(parent.position);
			// Any nonzero error shows the error state; a JSON parse failure is only printed and
			// leaves the list unchanged.
			if (obj.getInt("error") == 0) {
				JSONArray list = obj.getJSONArray("items");
				int count = list.length();

				if (count == 0) {
					parent.fragment.showEmpty();
				} else {
					parent.fragment.showContent();

					for (int i = 0; i < count; i++) {
						parent.fragment.adapter.addTransaction(new Transaction(parent.fragment, list
								.getJSONObject(i)));
					}
					parent.fragment.adapter.notifyDataSetChanged();
				}
			} else {
				parent.fragment.showError();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
