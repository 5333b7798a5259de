package com.ixnevan.games.songbai;

import android.widget.RelativeLayout;

import com.ixnevan.customviews.game.GameCardShowGroup;
import com.ixnevan.games.data.PokerTable;
import com.ixnevan.object.Card;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Poker table. It plays the betting round of BaiToActivity on the PKR command (the controls'
 * show/call/fold/all-in/bet codes, turn, action, reveal and result pushes) on the nine-seat
 * table. Its own pushes: 0 the cards of each seat [round, dealer, [[id, [[card]...]]...]] (face
 * down for the other seats), 5 the board cards [[card]...], shown in the middle of the table.
 */
public class PokerActivity extends BaiToActivity {
	/** The board cards. */
	public GameCardShowGroup board;

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();
		setupTable();
		setupListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		board = new GameCardShowGroup(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// between the top seats' chips and the bottom ones, left of slot 8's cards
		params.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen155),
				getResources().getDimensionPixelOffset(R.dimen.dimen110), 0, 0);
		board.setLayoutParams(params);
		rootLayout.addView(board, 2);
	}

	/** The room name with the blinds (Poker) or the bet. */
	protected String tableText() {
		if (currentTable instanceof PokerTable) {
			PokerTable table = (PokerTable) currentTable;
			return table.roomName + " " + MoneyFormat.formatShort(table.lowBlind) + "/"
					+ MoneyFormat.formatShort(table.highBlind);
		}
		return currentTable == null ? "" : currentTable.roomName + " " + MoneyFormat.formatShort(currentTable.prize);
	}

	/** The table info, and the board of a round that runs when the player comes in. */
	@Override
	protected void refreshTable() {
		super.refreshTable();
		if (tableInfoText != null) {
			tableInfoText.setText(tableText());
		}
		if (actionPanel != null && currentTable != null) {
			// the bet slider moves in steps of the table's bet
			actionPanel.betSlider.setChipStep(currentTable.minBet);
		}
		if (currentTable instanceof PokerTable && ((PokerTable) currentTable).extraCards != null) {
			showBoard(((PokerTable) currentTable).extraCards);
		}
	}

	/** The table info with the pot. */
	@Override
	protected void showPot(String message, long timeout) {
		showStatus(tableText() + (potAmount > 0 ? " " + getString(R.string.game_pot,
				MoneyFormat.formatShort(potAmount)) : ""), 0);
	}

	final void showBoard(Card[] cards) {
		board.removeAllCards();
		for (int i = 0; i < cards.length; i++) {
			board.addCard(cards[i], false, null);
		}
	}

	@Override
	public void handleServerPush(GameDataResponse response) throws JSONException {
		super.handleServerPush(response);
		switch (response.flag) {
		case 0: {
			roundId = response.getString(0);
			dealerId = response.getString(1);
			JSONArray rows = response.getJSONArray(2);
			updateCards(rows);
			roundActive = true;
			runOnUiThread(new CardRevealTask(this, rows));
			runOnUiThread(new OwnHandTask(this));
			if (gameType.equals("POKER")) {
				runOnUiThread(new BoardTask(this, new Card[0]));
			}
			break;
		}
		case 5:
			runOnUiThread(new BoardTask(this, Card.fromJsonArray(response.json)));
			break;
		default:
			break;
		}
	}
}
