package com.ixnevan.games.lottery.customviews;

/** Told the time (milliseconds) the user picked in the lottery result header. */
public interface ResultCallback {
	void onResult(long time);
}
