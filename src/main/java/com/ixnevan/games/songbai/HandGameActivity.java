package com.ixnevan.games.songbai;

import android.os.Bundle;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ControlActionListener;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.game.GameCardShowGroup;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A table where we hold a hand of cards to pick from (Phom, Tien Len): our seat is a PlayerSeat,
 * the others the game's own seat. Pushes 0 (deal: [[[card]...] our hand]) and 1 (turn: [playerId,
 * seconds], which opens the controls on our turn: state 0, else 1) are the same for both games; the
 * others go to handleGamePush.
 */
public abstract class HandGameActivity extends BaiToActivity {

	/** Our own hand; a detached seat until we sit down. */
	public PlayerSeat cardPanel;
	/**
	 * The cards each player has put on the table in the round (Tien Len: its last play; Phom: its discards), shown
	 * in front of its seat, ours in the table's middle. A list is replaced, never changed.
	 */
	public final Hashtable<String, ArrayList<Card>> tableCards = new Hashtable<String, ArrayList<Card>>();
	/** Phom: the melds each player has laid down in the round, shown apart from its discards. */
	public final Hashtable<String, ArrayList<Card>> tableMelds = new Hashtable<String, ArrayList<Card>>();
	/** Our own cards on the table (R.id.own_table_cards) and our own melds (R.id.own_melds, Phom only). */
	public GameCardShowGroup ownTableCards;
	public GameCardShowGroup ownMelds;

	/** The listener of the game's control codes. */
	protected abstract ControlActionListener createActionListener();

	/** The seat of another player. */
	protected abstract SeatGeneral createOtherSeat();

	/** A push other than deal and turn. */
	protected abstract void handleGamePush(GameDataResponse response) throws JSONException;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cardPanel = new PlayerSeat(getApplicationContext());
		bindViews();
		setupTable();
		setupListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		ownTableCards = (GameCardShowGroup) findViewById(R.id.own_table_cards);
		ownMelds = (GameCardShowGroup) findViewById(R.id.own_melds);
		// a play of up to twelve cards goes on in a second line, between the other seats' rows and above our hand
		ownTableCards.setColumns(6);
	}

	/** A copy of the player's cards on the table, to change and put back. */
	final ArrayList<Card> onTable(String id) {
		return copy(tableCards.get(id));
	}

	/** A copy of the player's melds, to change and put back. */
	final ArrayList<Card> melds(String id) {
		return copy(tableMelds.get(id));
	}

	private static ArrayList<Card> copy(ArrayList<Card> cards) {
		return cards == null ? new ArrayList<Card>() : new ArrayList<Card>(cards);
	}

	@Override
	protected void setupActions(GameActionControls controls) {
		if (controls instanceof GameActionControlsLieng) {
			actionPanel = (GameActionControlsLieng) controls;
		}
		if (controls != null) {
			controls.setListener(createActionListener());
		}
	}

	@Override
	protected SeatGeneral createSeatView(String id) {
		if (id.equals(app.getUserInfo().name)) {
			cardPanel = new PlayerSeat(getApplicationContext());
			return cardPanel;
		}
		return createOtherSeat();
	}

	/** Sitting down opens no controls: the turn push sets their state. */
	@Override
	public void onSeatChanged(SeatGeneral seat) {
	}

	@Override
	public void handleServerPush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 0:
			if (!roundActive) {
				// a new round: the table's cards of the last one go
				tableCards.clear();
				tableMelds.clear();
				for (Enumeration<String> ids = seats.keys(); ids.hasMoreElements();) {
					runOnUiThread(new DiscardShowTask(this, ids.nextElement(), null));
				}
			}
			roundActive = true;
			pendingCards.clear();
			JSONArray cards = response.getJSONArray(0);
			for (int i = 0; i < cards.length(); i++) {
				pendingCards.add(new Card(cards.getJSONArray(i)));
			}
			runOnUiThread(new OwnHandTask(this));
			break;
		case 1:
			showTurnTimer(response.getString(0), response.getLong(1));
			if (actionPanel != null && seats.containsKey(app.getUserInfo().name)) {
				runOnUiThread(new ActionStateTask(actionPanel,
						response.getString(0).equals(app.getUserInfo().name) ? 0 : 1));
			}
			break;
		default:
			handleGamePush(response);
			break;
		}
	}
}
