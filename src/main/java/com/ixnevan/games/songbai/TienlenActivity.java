package com.ixnevan.games.songbai;

import com.ixnevan.api.request.TienLenRequest;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Tien Len table (TIENLEN_NAM, TIENLEN_BAC, TLMN_DEMLA, TLMB_DEMLA; TLN or TLB by type). Control
 * code 0 plays the selected cards (sub-command 0 with the cards), code 1 passes (sub-command 1).
 * Pushes (JSON arrays):
 * <ul>
 * <li>0 deal: [[[card]...] our hand]</li>
 * <li>1 turn: [playerId, seconds]</li>
 * <li>2 played: [playerId, [[card]...]] (shown in place of the player's last play)</li>
 * <li>3 result: [[playerId, won amount, cash], ...]</li>
 * </ul>
 */
public class TienlenActivity extends HandGameActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.game_tienlen;
	}

	@Override
	protected ControlActionListener createActionListener() {
		return new TienlenActionListener(this);
	}

	@Override
	protected SeatGeneral createOtherSeat() {
		return new TienlenSeat(getApplicationContext());
	}

	/** Plays the selected cards of our hand. */
	void playSelected() {
		ArrayList<Card> cards = cardPanel.getSelectedCards();
		if (cards.isEmpty()) {
			return;
		}
		try {
			TienLenRequest.sendTienLenCardList(callback, cards, gameType);
			cardPanel.clearSelection();
		} catch (JSONException e) {
			AppLog.logError("TienlenActivity", "Error:" + e.getMessage(), e);
		}
	}

	/** Passes the turn. */
	void pass() {
		TienLenRequest.sendTienLenCommand(callback, 1, gameType);
	}

	@Override
	protected void handleGamePush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 2:
			// the play replaces the player's last one on the table
			ArrayList<Card> play = new ArrayList<Card>(Arrays.asList(Card.fromJsonArray(response.getJSONArray(1))));
			tableCards.put(response.getString(0), play);
			for (Card card : play) {
				runOnUiThread(new DiscardShowTask(this, response.getString(0), card));
			}
			break;
		case 3:
			roundActive = false;
			runOnUiThread(new LiengResultTask(this, response.json));
			break;
		default:
			break;
		}
	}
}
