/*
 * Maps Phom action codes to requests. Codes 7 and 8 send a flag of true or false, and 9 runs the
 * activity's action if allowed. Codes 10, 13, 14 and 15 send empty commands, 11 sends all selected
 * cards, and 12 sends exactly one selected card. Replies go to PhomResponseCallback, except code
 * 13, which uses activity.callback, and code 15, which uses PhomResultCallback. onAction returns
 * false for unknown codes, a missing local seat or a rejected selection, and true otherwise.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.api.request.CardRequest;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONException;

final class PhomActionListener implements ControlActionListener
{

	PhomActionListener(PhomActivity phomactivity)
	{
		activity = phomactivity;
	}

	@Override
	public final void onActionChanged(int paramInt)
	{
	}

	@Override
	public final boolean onAction(int actionCode, long l)
	{
		// flag stays false and feeds only the default branch.
		boolean flag = false;
		ArrayList list;
		Card acard[];
		boolean flag1;
		switch (actionCode)
		{
		case 7:
			try
			{
				UserRequest.sendFlag(new PhomResponseCallback(this), true);
			}
			catch (JSONException jsonexception8) { }
			// A JSONException from the request is swallowed, and the code still counts as handled.
			flag1 = true;
			break;

		case 8:
			try
			{
				UserRequest.sendFlag(new PhomResponseCallback(this), false);
			}
			catch (JSONException jsonexception7) { }
			flag1 = true;
			break;

		case 9:
		{
			if (activity.isActionAllowed())
			{
				activity.performAction();
				flag1 = true;
			}
			else
			{
				// When the action is not allowed, ActionDeniedTask is posted but true is still
				// returned.
				activity.uiHandler.post(new ActionDeniedTask(this));
				flag1 = true;
			}
			break;
		}

		case 10:
			// Selection is switched off on the UI handler before the request goes out.
			activity.uiHandler.post(new ClearSelectionTask(this));
			try
			{
				CardRequest.sendEmptyWithCommand(new PhomResponseCallback(this), 1);
			}
			catch (JSONException jsonexception6) { }
			flag1 = true;
			break;

		case 11:
			activity.uiHandler.post(new ClearSelectionTask(this));
			try
			{
				// The seats table is looked up by the user's name to find the local seat.
				PlayerSeat playerseat = (PlayerSeat) activity.seats.get(activity.app.getUserInfo().name);
				if (playerseat == null)
				{
					flag1 = false;
				}
				else
				{
					list = playerseat.getSelectedCards();
					acard = new Card[list.size()];
					// Copies the selection in list order; an empty selection sends an empty array.
					for (int k = 0; k < acard.length; k++)
					{
						acard[k] = (Card) list.get(k);
					}

					CardRequest.sendCardList(new PhomResponseCallback(this), acard);
					flag1 = true;
				}
			}
			catch (Exception exception5)
			{
				// Any exception in this branch is swallowed and reported as handled.
				flag1 = true;
			}
			break;

		case 12:
			try
			{
				PlayerSeat playerseat1 = (PlayerSeat) activity.seats.get(activity.app.getUserInfo().name);
				if (playerseat1 == null)
				{
					flag1 = false;
				}
				else
				{
					list = playerseat1.getSelectedCards();
					// Code 12 needs exactly one selected card. None shows one message with -1, and
					// more than one shows another with 1; both post ActionDeniedTask and return
					// false. For example, two selected cards give false.
					if (list == null || list.size() == 0)
					{
						activity.showMessage(activity.getString(R.string.game_phom_havent_select_card_yet), -1);
						activity.uiHandler.post(new ActionDeniedTask(this));
						flag1 = false;
					}
					else if (list.size() > 1)
					{
						activity.showMessage(activity.getString(R.string.game_phom_too_many_card), 1);
						activity.uiHandler.post(new ActionDeniedTask(this));
						flag1 = false;
					}
					else
					{
						CardRequest.sendCardPair(new PhomResponseCallback(this), (Card) list.get(0));
						flag1 = true;
					}
				}
			}
			catch (Exception exception3)
			{
				flag1 = true;
			}
			break;

		case 13:
			try
			{
				// Replies to code 13 go to activity.callback rather than a new
				// PhomResponseCallback.
				CardRequest.sendEmptyWithCommand(activity.callback, 3);
			}
			catch (JSONException jsonexception3) { }
			flag1 = true;
			break;

		case 14:
			activity.uiHandler.post(new ClearSelectionTask(this));
			try
			{
				CardRequest.sendEmptyWithCommand(new PhomResponseCallback(this), 7);
			}
			catch (JSONException jsonexception)
			{
				// Unlike codes 10 and 13, codes 14 and 15 log the JSONException instead of
				// swallowing it.
				AppLog.logError("PhomActivity", (new StringBuilder("Error:"))
						.append(jsonexception.getMessage()).toString(), jsonexception);
			}
			flag1 = true;
			break;

		case 15:
			try
			{
				CardRequest.sendEmptyWithCommand(new PhomResultCallback(this), 4);
			}
			catch (JSONException jsonexception2)
			{
				AppLog.logError("PhomActivity", (new StringBuilder("Error:"))
						.append(jsonexception2.getMessage()).toString(), jsonexception2);
			}
			flag1 = true;
			break;

		default:
			flag1 = flag;
		}
		return flag1;
	}

	final PhomActivity activity;
}
