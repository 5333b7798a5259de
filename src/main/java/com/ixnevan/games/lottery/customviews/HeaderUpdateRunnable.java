package com.ixnevan.games.lottery.customviews;

import java.util.List;

/** Applies a new date and draw list to the header on the UI thread. */
final class HeaderUpdateRunnable implements Runnable {
	final LotteryMainResultHeader header;
	final String date;
	final List results;

	HeaderUpdateRunnable(LotteryMainResultHeader header, String date, List results) {
		this.header = header;
		this.date = date;
		this.results = results;
	}

	@Override
	public final void run() {
		header.fill(date, results);
	}
}
