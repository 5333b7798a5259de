/*
 * Runnable that refills the lottery result adapter. It clears the adapter, sets the current area
 * and index, adds every item from the request and notifies so the list redraws.
 */
package com.ixnevan.ui;

import com.ixnevan.games.lottery.LotteryDistrictRequest;

final class LotteryListUpdateRunnable implements Runnable {

	final LotteryDistrictRequest request;
	final LocationDenyActivity activity;

	LotteryListUpdateRunnable(LocationDenyActivity activity, LotteryDistrictRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void run() {
		this.activity.resultAdapter.clear();
		// Area and index are set before the items are added, so the adapter has them for the new
		// rows.
		this.activity.resultAdapter.setArea(this.activity.selectedArea);
		this.activity.resultAdapter.setIndex(this.activity.unusedIndex);

		// Items are added in the request's list order.
		for (int i = 0; i < this.request.items.size(); ++i) {
			this.activity.resultAdapter.add(this.request.items.get(i));
		}

		this.activity.resultAdapter.notifyDataSetChanged();
	}
}
