/*
 * Shows the given string as status, using the activity's timeout unless there is exactly one seat.
 */
package com.ixnevan.games.songbai;

final class UpdateTimerTask implements Runnable
{

	UpdateTimerTask(ChuongActivity chuongactivity, String s)
	{
		seatId = s;
		activity = chuongactivity;
	}

	@Override
	public final void run()
	{
		// For example, three seats give statusTimeout, and one seat gives 0.0.
		double d = activity.seats.size();
		String s = seatId;
		double d1=0.0D;
		// a lone seat gets no timeout
		d = d != 1.0D ? activity.statusTimeout : d1;
		activity.showStatus(s, d);
	}

	final ChuongActivity activity;
	final String seatId;
}
