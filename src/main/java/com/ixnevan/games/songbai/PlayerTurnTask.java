/*
 * Updates the local player's bet state from a JSON array. Index 2 is the bet shown as chips on the
 * user's seat, index 3 is the cash set on that seat, and the action buttons are recomputed from
 * cash, bet and the other players' total. A JSONException is logged and stops the update.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.baicao.customviews.GameActionControlsBaiCao;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

final class PlayerTurnTask implements Runnable
{

	PlayerTurnTask(BaiCaoActivity chuongactivity, JSONArray jsonarray)
	{
		activity = chuongactivity;
		cardsData = jsonarray;
	}

	@Override
	public final void run()
	{
		try
		{
			long betAmount = cardsData.getLong(2);
			long cashAmount = cardsData.getLong(3);
			SeatGeneral seat = (SeatGeneral) activity.seats.get(activity.app.getUserInfo().name);
			activity.chipController.showChips(betAmount, seat);
			// Only the cash update is guarded by the seat check; the button update runs even
			// without a seat.
			if (seat != null)
			{
				seat.setCash(cashAmount);
			}
			((GameActionControlsBaiCao) activity.actionControls).updateButtonStates(cashAmount, betAmount, activity.getOtherPlayersTotal());
		}
		catch (JSONException e)
		{
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	final BaiCaoActivity activity;

	final JSONArray cardsData;
}
