/*
 * Rebuilds a Chuong table from pushed bet data. It resets the table, countdown and status, moves
 * the dealer marker only when the dealer changed, restarts the countdown and updates the action
 * controls. Then, for each listed player with a seat, it deals that player's stored cards when
 * getPlayerCount is 0 and sets cash from the bets table. Outside BACAY games it also shows chips
 * from the winnings table. If the local user is the dealer, it finally sends a quit request.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Hashtable;

final class PushBetInfoTask implements Runnable
{

	PushBetInfoTask(ChuongActivity chuongactivity, String s, long l, boolean flag, boolean flag1,
            Hashtable hashtable, Hashtable hashtable1, ArrayList arraylist, Hashtable hashtable2)
	{
		activity = chuongactivity;
		dealerId = s;
		timeLeft = l;
		hasBets = flag;
		isNewRound = flag1;
		betsByPlayer = hashtable;
		winningsByPlayer = hashtable1;
		playerIds = arraylist;
		cardsByPlayer = hashtable2;
	}

	@Override
	public final void run()
	{
		boolean flag;
		int i;
		
		try
		{
			activity.resetTable();
		}
		catch (GameException e)
		{
			AppLog.logError("BCActivity", new StringBuilder("Error:").append(e.getMessage()).toString(), e);
		}
		{
		activity.resetCountdown();
		activity.showStatus("", (double) activity.statusTimeout);
		flag = true;
		// flag is true only when the pushed dealer differs from the current one; the same id keeps
		// the marker and skips the chat bubble.
		if(dealerId.equals(activity.dealerId))
			flag = false;
		if(flag)
		{
			SeatGeneral seatgeneral = (SeatGeneral)activity.seats.get(activity.dealerId);
			if(seatgeneral != null)
				seatgeneral.setDealer(false);
			activity.dealerId = dealerId;
			if(activity.isMultiplayer())
			{
				SeatGeneral seatgeneral1 = (SeatGeneral)activity.seats.get(activity.dealerId);
				if(seatgeneral1 != null)
				{
					seatgeneral1.setDealer(true);
					seatgeneral1.showChatBubble(activity.getString(R.string.chuong_is_dealer));
				}
			}
		}
		activity.startCountDown(activity.getString(R.string.baicao_timeleft), timeLeft);
		try
		{
			activity.updateActionControls(hasBets, isNewRound, betsByPlayer, winningsByPlayer);
		}
		catch (GameException e)
		{
			AppLog.logError("BCActivity", new StringBuilder("Error:").append(e.getMessage()).toString(), e);
		}
		i=0;
		while(i < playerIds.size())
		{
			String seatid = (String)playerIds.get(i);
			SeatGeneral seatgeneral2 = (SeatGeneral)activity.seats.get(seatid);
			if(seatgeneral2 != null)
			{
				if(((BaiCaoSeat)seatgeneral2).getPlayerCount() == 0)
				{
					// Each seated id is looked up in cardsByPlayer, betsByPlayer and, outside
					// BACAY, winningsByPlayer. The values are cast to an ArrayList of Card and to
					// Long.
					ArrayList arraylist = (ArrayList)cardsByPlayer.get(seatid);
					int j = 0;
					while(j < arraylist.size()) 
					{
						((BaiCaoSeat)seatgeneral2).dealCard((Card)arraylist.get(j), false, true);
						j++;
					}
			}
            seatgeneral2.setCash(((Long)betsByPlayer.get(seatid)).longValue());
		
					// BACAY games skip the chip display step.
					if(!activity.gameType.equals("BACAY"))
					{
						activity.chipController.showChips(((Long)winningsByPlayer.get(seatid)).longValue(), seatgeneral2);
			
					}}
			i++;
		}
	}
		AppLog.logWithoutException("BCActivity", "End ProcessPushBetInfoBeforeSendCards");
		// By this point activity.dealerId always equals the pushed dealerId, so this checks
		// whether the pushed dealer is the local user.
		if(activity.dealerId.equals(activity.app.getUserInfo().name))
			activity.sendQuitRequest();
		return;
	
}

	final ChuongActivity activity;
	final Hashtable betsByPlayer;
	final String dealerId;
	final Hashtable cardsByPlayer;

	final ArrayList playerIds;
	final Hashtable winningsByPlayer;
	final long timeLeft;
	final boolean hasBets;
	final boolean isNewRound;
	
}
