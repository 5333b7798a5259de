/*
 * Resets every seat of a Bai Cao activity. For each entry in the seats table it shows zero chips,
 * sets the seat state to 0 and clears the seat as a Lieng seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;

import java.util.Enumeration;

final class ClearSeatsTask implements Runnable
{

	ClearSeatsTask(BaiCaoActivity chuongactivity)
	{
		activity = chuongactivity;
	}

	@Override
	public final void run()
	{
		Enumeration enumeration = activity.seats.elements();
		// The loop ends only through the break once the enumeration is exhausted, so an empty
		// table exits at once.
		do
		{
			if (!enumeration.hasMoreElements())
			{
				break;
			}
			SeatGeneral seatgeneral = (SeatGeneral) enumeration.nextElement();
			activity.chipController.showChips(0L, seatgeneral);
			seatgeneral.onSeatStateChanged(0);
			LiengSeat liengseat = (LiengSeat) seatgeneral;
			liengseat.clearAll();
		} while (true);
	}

	final BaiCaoActivity activity;
}
