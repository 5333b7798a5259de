package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.api.request.CardRequest;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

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
 * </ul>
 */
public class PhomActivity extends BaiToActivity {

	/** Our own hand; a detached seat until we sit down. */
	public PlayerSeat cardPanel;
	/** The last card discarded at the table, the one we may eat. */
	Card lastDiscard = null;

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cardPanel = new PlayerSeat(getApplicationContext());
		dealRepeats = 9;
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
			controls.setListener(new PhomActionListener(this));
		}
	}

	@Override
	protected SeatGeneral createSeatView(String id) {
		if (id.equals(app.getUserInfo().name)) {
			cardPanel = new PlayerSeat(getApplicationContext());
			return cardPanel;
		}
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
	}

	@Override
	public void handleServerPush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 0:
			pendingCards.clear();
			JSONArray cards = response.getJSONArray(0);
			for (int i = 0; i < cards.length(); i++) {
				pendingCards.add(new Card(cards.getJSONArray(i)));
			}
			runOnUiThread(new OwnHandTask(this));
			break;
		case 1:
			showTurnTimer(response.getString(0), response.getLong(1));
			break;
		case 2:
			lastDiscard = new Card(response.getJSONArray(1));
			runOnUiThread(new DiscardShowTask(this, response.getString(0), lastDiscard));
			break;
		case 3:
			onCommandResult(response.json);
			break;
		default:
			break;
		}
	}
}
