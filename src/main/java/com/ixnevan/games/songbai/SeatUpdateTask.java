/*
 * Resets one seat to state 0, sets its cash to the given amount, and shows the message as status
 * for the activity's timeout.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

final class SeatUpdateTask implements Runnable
{

	SeatUpdateTask(ChuongActivity chuongactivity, String s, long l, String s1)
	{
		activity = chuongactivity;
		seatId = s;
		amount = l;
		message = s1;
	}

	@Override
	public final void run()
	{
		// The seat id is expected to be in the seats table, since the result is used without a
		// null check.
		SeatGeneral seatgeneral = (SeatGeneral) activity.seats.get(seatId);
		seatgeneral.onSeatStateChanged(0);
		seatgeneral.setCash(amount);
		activity.showStatus(message, (double) activity.statusTimeout);
	}

	final ChuongActivity activity;
	final long amount;
	final String message;
	final String seatId;
}
