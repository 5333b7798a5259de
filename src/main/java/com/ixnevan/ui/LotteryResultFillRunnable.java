/*
 * Runnable that hides loading and rebuilds the lottery result layout. It adds one result row per
 * JSON object in result.results, using the first nine indexes.
 */
package com.ixnevan.ui;

import android.widget.LinearLayout;

import com.ixnevan.games.lottery.LotteryResult;
import com.ixnevan.games.lottery.customviews.LotteryMainResultItem;

import org.json.JSONException;
import org.json.JSONObject;

final class LotteryResultFillRunnable implements Runnable {

	final LocationDenyActivity activity;
	final LotteryResult result;

	LotteryResultFillRunnable(LocationDenyActivity locationDenyActivity, LotteryResult lotteryResult) {
		this.activity = locationDenyActivity;
		this.result = lotteryResult;
	}

	@Override
	public final void run() {
		// Loading is cleared even when there are no results to show.
		this.activity.setLoading(false);
		// With null results the old rows stay, because removeAllViews is skipped.
		if (result.results != null) {
			// The array is used only for its length, which gives nine rows at indexes 0 to 8.
			String[] nameArray = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
			activity.resultLayout.removeAllViews();
			for (int i = 0; i < nameArray.length; i++) {
				// Each row has its own try, so a missing or malformed row is skipped while the
				// others still show; for example, an array of 7 entries shows rows 0 to 6.
				try {
					// area 1 shows no row at index 8
					if (i != 8 || activity.selectedArea != 1) {
						JSONObject itemJson = result.results.getJSONObject(i);
						LotteryMainResultItem itemView = new LotteryMainResultItem(activity.getApplicationContext());
						itemView.bind(itemJson);
						// Each row fills the width and wraps its height.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
						activity.resultLayout.addView(itemView, params);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
