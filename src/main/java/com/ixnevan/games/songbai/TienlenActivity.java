package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.api.request.TienLenRequest;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Tien Len table (TIENLEN_NAM, TIENLEN_BAC, TLMN_DEMLA, TLMB_DEMLA; TLN or TLB by type). Control
 * code 0 plays the selected cards (sub-command 0 with the cards), code 1 passes (sub-command 1).
 * Pushes (JSON arrays):
 * <ul>
 * <li>0 deal: [[[card]...] our hand]</li>
 * <li>1 turn: [playerId, seconds]</li>
 * <li>2 played: [playerId, [[card]...]]</li>
 * <li>3 result: [[playerId, won amount, cash], ...]</li>
 * </ul>
 */
public class TienlenActivity extends BaiToActivity {

	/** Our own hand; a detached seat until we sit down. */
	PlayerSeat hand;

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hand = new PlayerSeat(getApplicationContext());
		bindViews();
		setupTable();
		setupListeners();
	}

	@Override
	protected void setupActions(GameActionControls controls) {
		if (controls instanceof GameActionControlsLieng) {
			actionPanel = (GameActionControlsLieng) controls;
		}
		if (controls != null) {
			controls.setListener(new TienlenActionListener(this));
		}
	}

	@Override
	protected SeatGeneral createSeatView(String id) {
		if (id.equals(app.getUserInfo().name)) {
			hand = new PlayerSeat(getApplicationContext());
			return hand;
		}
		return new TienlenSeat(getApplicationContext());
	}

	/** Plays the selected cards of our hand. */
	void playSelected() {
		ArrayList<Card> cards = hand.getSelectedCards();
		if (cards.isEmpty()) {
			return;
		}
		try {
			TienLenRequest.sendTienLenCardList(callback, cards, gameType);
			hand.clearSelection();
		} catch (JSONException e) {
			AppLog.logError("TienlenActivity", "Error:" + e.getMessage(), e);
		}
	}

	/** Passes the turn. */
	void pass() {
		TienLenRequest.sendTienLenCommand(callback, 1, gameType);
	}

	@Override
	public void handleServerPush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 0: {
			pendingCards.clear();
			JSONArray cards = response.getJSONArray(0);
			for (int i = 0; i < cards.length(); i++) {
				pendingCards.add(new Card(cards.getJSONArray(i)));
			}
			runOnUiThread(new OwnHandTask(this));
			break;
		}
		case 1:
			showTurnTimer(response.getString(0), response.getLong(1));
			break;
		case 2: {
			JSONArray cards = response.getJSONArray(1);
			for (int i = 0; i < cards.length(); i++) {
				runOnUiThread(new DiscardShowTask(this, response.getString(0), new Card(cards.getJSONArray(i))));
			}
			break;
		}
		case 3:
			runOnUiThread(new LiengResultTask(this, response.json));
			break;
		default:
			break;
		}
	}
}
