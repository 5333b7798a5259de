/*
 * Starts a new Chuong round on the activity. It dismisses any open dialog, resets the table and
 * countdown, and clears each seat's state, chips and contents. It then moves the dealer marker to
 * the new id, restarts the countdown, and updates the action controls from the bets and winnings
 * tables. A GameException from the reset or the update is logged and does not stop later steps.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.Enumeration;
import java.util.Hashtable;

final class NewRoundTask implements Runnable
{

	NewRoundTask(ChuongActivity chuongactivity, String s, long l, boolean flag, Hashtable hashtable,
            Hashtable hashtable1)
	{
		activity = chuongactivity;
		dealerId = s;
		timeLeft = l;
		isNewRound = flag;
		bets = hashtable;
		winnings = hashtable1;
	}

	@Override
	public final void run()
	{
		// A dialog still open, such as the one SellDealerTask stores in activity.dialog, is closed
		// first.
		if (activity.dialog != null)
		{
			activity.dialog.dismiss();
		}
		try
		{
			activity.resetTable();
		}
		catch (GameException gameexception)
		{
			AppLog.logError("BCActivity", new StringBuilder("Error:")
					.append(gameexception.getMessage()).toString(), gameexception);
		}
		{
			activity.resetCountdown();
			SeatGeneral seatgeneral1;
			// The clearAll cast sits in the loop update, so it runs after each body: state 0 and
			// zero chips first, then clearAll.
			for (Enumeration enumeration = activity.seats.elements(); enumeration
					.hasMoreElements(); ((LiengSeat) seatgeneral1).clearAll())
			{
				seatgeneral1 = (SeatGeneral) enumeration.nextElement();
				seatgeneral1.onSeatStateChanged(0);
				activity.chipController.showChips(0L, seatgeneral1);
			}
			// The old marker is cleared through activity.dealerId before that field is
			// overwritten.
			Object obj = (SeatGeneral) activity.seats.get(activity.dealerId);
			if (obj != null)
				((SeatGeneral) (obj)).setDealer(false);
			activity.dealerId = dealerId;
			activity.startCountDown(activity.getString(R.string.baicao_timeleft), timeLeft);
			// When not multiplayer, dealerId is still updated, but no seat is marked and no bubble
			// is shown.
			if (activity.isMultiplayer())
			{
				SeatGeneral seatgeneral;
				obj = (SeatGeneral) activity.seats.get(activity.dealerId);
				seatgeneral = ((SeatGeneral) (obj));

				if (seatgeneral != null)
				{
					((SeatGeneral) (obj)).setDealer(true);
					LiengSeat liengseat;
					liengseat = ((LiengSeat) (obj));
					obj = activity.getString(R.string.chuong_is_dealer);

					liengseat.showChatBubble(((String) (obj)));
				}
			}
		}
		try
		{
			// The first argument is fixed to true here, whereas PushBetInfoTask passes its own
			// hasBets flag.
			activity.updateActionControls(true, isNewRound, bets, winnings);
		}
		catch (GameException gameexception1)
		{
			AppLog.logError("BCActivity", new StringBuilder("Error:")
					.append(gameexception1.getMessage()).toString(), gameexception1);
		}
	}

	final ChuongActivity activity;
	final String dealerId;
	final Hashtable bets;
	final boolean isNewRound;
	final long timeLeft;
	final Hashtable winnings;
}
