/*
 * Applies the server's deal data for a Lieng round to the activity. For each player entry it
 * collects the id in order, adds visible cards to shownCards, and shows other players' hands on
 * their seats. For the local player it stores score, score text, bet and cash on the activity
 * instead. It then starts the deal with a DealCallback and calls onCardsDealt. When dealing ends,
 * that callback leads to ResumeGameTask showing the stored own hand.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class LiengDealCardsTask implements Runnable
{

	LiengDealCardsTask(LiengActivity liengactivity, JSONArray jsonarray, GameDataResponse gamedataresponse)
	{
		activity = liengactivity;
		cards = jsonarray;
		response = gamedataresponse;
	}

	@Override
	public final void run()
	{
		try
		{
			try
			{
				// Actions stay disabled during the deal; ResumeGameTask disables them again once
				// it runs.
				activity.actionPanel.setActionsEnabled(false);
				try
				{
					// Any exception from playing the sound is swallowed, so sound problems do not
					// stop the deal.
					SoundManager.getInstance(activity.getApplicationContext()).playSound(13);
				}
				catch (Exception e1) { }
				int i = cards.length();
				// s keeps the last non-empty index-4 string across entries (for example "", "x",
				// "" leaves "x") and becomes the DealCallback's id.
				String s = "";
				ArrayList arraylist = new ArrayList();
				for (int j = 0; j < i; j++)
				{
					JSONArray jsonarray = cards.getJSONArray(j);
					activity.setLocalPlayerId(response.getString(3));
					String playerId = jsonarray.getString(0);
					arraylist.add(playerId);
					if (jsonarray.getString(4).length() > 0)
						s = jsonarray.getString(4);
					Card card[] = new Card[jsonarray.getJSONArray(1).length()];
					LiengSeat liengseat = (LiengSeat) activity.seats.get(playerId);
					// A card whose JSON fails to parse is skipped with a stack trace, leaving that
					// slot of card null.
					for (int k = 0; k < card.length; k++)
					{
						try
						{
							card[k] = new Card(jsonarray.getJSONArray(1).getJSONArray(k));
						}
						catch (JSONException jsonexception1)
						{
							jsonexception1.printStackTrace();
							continue;
						}
						if (!card[k].isHidden())
							activity.shownCards.add(card[k]);
					}
					// Entries without a seat still add their id to arraylist and their visible
					// cards to shownCards, but change no seat.
					if (liengseat != null)
					{
						liengseat.setActive(true);
						// Entry indices used: 0 id, 1 cards, 2 bet, 3 cash, 5 score, 6 score text.
						// The local player's values are stored now and shown later by
						// ResumeGameTask.
						if (!response.getString(3).equals(playerId))
						{
							String s1 = playerId;
							int l = jsonarray.getInt(5);
							String s2 = jsonarray.getString(6);
							long l1 = jsonarray.getLong(2);
							long l2 = jsonarray.getLong(3);
							activity.showSeatHand(s1, l, s2, l1, l2, false);
						}
						else
						{
							activity.ownScore = jsonarray.getInt(5);
							activity.ownScoreText = jsonarray.getString(6);
							activity.ownBet = jsonarray.getLong(2);
							activity.ownCash = jsonarray.getLong(3);
						}
					}
				}
				// A JSONException anywhere above silently skips this call and onCardsDealt; only a
				// GameException is logged.
				activity.dealCards(arraylist, response.getString(1), new DealCallback(this, s));
				activity.onCardsDealt();
			}
			catch (JSONException jsonexception) { }
		}
		catch (GameException gameexception)
		{
			AppLog.logError(getClass().getName(), (new StringBuilder("Error:")).append(gameexception.getMessage()).toString(), gameexception);
		}
	}

	final LiengActivity activity;
	final JSONArray cards;
	final GameDataResponse response;
}
