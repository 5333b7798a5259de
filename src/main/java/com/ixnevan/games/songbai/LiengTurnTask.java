/*
 * Moves the dealer marker on the Lieng table. It clears the marker on the seat of the current
 * dealerId, reads the new id from index 1 of the response, and marks that seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.response.GameDataResponse;

import org.json.JSONException;

final class LiengTurnTask implements Runnable
{

	LiengTurnTask(LiengActivity liengactivity, GameDataResponse gamedataresponse)
	{
		activity = liengactivity;
		response = gamedataresponse;
	}

	@Override
	public final void run()
	{
		// A null or empty dealerId clears no marker.
		if (activity.dealerId != null && activity.dealerId.length() > 0)
		{
			LiengSeat liengseat1 = (LiengSeat) activity.seats.get(activity.dealerId);
			if (liengseat1 != null)
				liengseat1.setDealer(false);
		}
		try
		{
			// If reading fails, dealerId keeps its old value and that same seat is marked again.
			activity.dealerId = response.getString(1);
		}
		catch (JSONException jsonexception) { }
		LiengSeat liengseat = (LiengSeat) activity.seats.get(activity.dealerId);
		if (liengseat != null)
			liengseat.setDealer(true);
	}

	final LiengActivity activity;
	final GameDataResponse response;
}
