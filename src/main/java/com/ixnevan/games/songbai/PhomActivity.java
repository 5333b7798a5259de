package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.api.request.CardRequest;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Phom table. The control codes 7 to 15 go through PhomActionListener (ready, draw, lay down,
 * discard, eat ...). PHM pushes (JSON arrays):
 * <ul>
 * <li>0 deal: [[[card]...] our hand]</li>
 * <li>1 turn: [playerId, seconds]</li>
 * <li>2 discard: [playerId, card]</li>
 * <li>3 result: [[playerId, won amount, cash], ...]</li>
 * <li>5 discard taken: [playerId, card, discarding playerId]</li>
 * <li>6 meld laid down: [playerId, [[card]...]]</li>
 * </ul>
 * A player's discards (tableCards) and melds (tableMelds) show in front of its seat; ours apart in the middle.
 */
public class PhomActivity extends HandGameActivity {

	/** The last card discarded at the table, the one we may eat. */
	Card lastDiscard = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		dealRepeats = 9;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_phom;
	}

	@Override
	protected ControlActionListener createActionListener() {
		return new PhomActionListener(this);
	}

	@Override
	protected SeatGeneral createOtherSeat() {
		return new PhomSeat(getApplicationContext());
	}

	/** Our turn. */
	boolean isActionAllowed() {
		return currentTurnId != null && currentTurnId.equals(app.getUserInfo().name);
	}

	/** Eats the last discarded card (PHM 5). */
	void performAction() {
		if (lastDiscard == null) {
			return;
		}
		try {
			CardRequest.sendCardAlt(callback, lastDiscard);
		} catch (JSONException e) {
			AppLog.logError("PhomActivity", "Error:" + e.getMessage(), e);
		}
	}

	/** Result rows of the round: [[playerId, won amount, cash], ...]. */
	void onCommandResult(JSONArray rows) {
		runOnUiThread(new LiengResultTask(this, rows));
		if (roundActive && actionPanel != null) {
			// the scores asked for in a round (code 15): the round's controls stay open
			runOnUiThread(new ActionStateTask(actionPanel, isActionAllowed() ? 0 : 1));
		}
	}

	@Override
	protected void handleGamePush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 2: {
			lastDiscard = new Card(response.getJSONArray(1));
			ArrayList<Card> shown = onTable(response.getString(0));
			shown.add(lastDiscard);
			tableCards.put(response.getString(0), shown);
			runOnUiThread(new DiscardShowTask(this, response.getString(0), lastDiscard));
			break;
		}
		case 5: {
			// the taken card leaves the discarding player's cards
			Card taken = new Card(response.getJSONArray(1));
			ArrayList<Card> shown = onTable(response.getString(2));
			for (int i = 0; i < shown.size(); i++) {
				if (shown.get(i).isSame(taken)) {
					shown.remove(i);
					break;
				}
			}
			tableCards.put(response.getString(2), shown);
			lastDiscard = null;
			runOnUiThread(new DiscardShowTask(this, response.getString(2), null));
			break;
		}
		case 6: {
			ArrayList<Card> shown = melds(response.getString(0));
			shown.addAll(Arrays.asList(Card.fromJsonArray(response.getJSONArray(1))));
			tableMelds.put(response.getString(0), shown);
			runOnUiThread(new DiscardShowTask(this, response.getString(0), null));
			break;
		}
		case 3:
			roundActive = false;
			onCommandResult(response.json);
			break;
		default:
			break;
		}
	}
}
