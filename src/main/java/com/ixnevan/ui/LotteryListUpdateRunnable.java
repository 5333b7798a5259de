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
		this.activity.filterPanelModel.clear();
		this.activity.filterPanelModel.setArea(this.activity.selectedArea);
		this.activity.filterPanelModel.setIndex(this.activity.unusedIndex);

		for (int i = 0; i < this.request.items.size(); ++i) {
			this.activity.filterPanelModel.add(this.request.items.get(i));
		}

		this.activity.filterPanelModel.notifyDataSetChanged();
	}
}
