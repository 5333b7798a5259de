package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevan.api.request.GameRequest;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.GameInfoManager;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.games.data.PlayerData;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;
import com.ixnevan.games.songbai.baicao.customviews.TipListener;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen of the betting ("bài tố") card games: Lieng and, through it, Bai Cao, Ba Cay and
 * Chuong. It reads the table handed over by the lobby, places the seats around the table, keeps the
 * round state (round id, dealer, turn, pot) and runs the Lieng round: deal (push flag 0, in
 * LiengActivity), turns, bets, reveal and result (push flags below, on the LIE command).
 * <p>
 * Lieng actions go out as LIE sub-commands with one amount: 1 bet/raise, 2 call, 3 fold, 4 show,
 * 5 all-in. Lieng pushes handled here (JSON array payloads):
 * <ul>
 * <li>1 turn: [playerId, seconds, minBet, maxBet]</li>
 * <li>2 action: [playerId, action text, bet of the seat, cash of the seat, pot]</li>
 * <li>3 reveal: [[playerId, [[card]...], scoreText], ...]</li>
 * <li>4 result: [[playerId, won amount, cash], ...] (won amount &gt; 0 for the winners)</li>
 * </ul>
 * Pushes must be handed to {@link #handleServerPush(GameDataResponse)} off the UI thread: the
 * handlers wait on {@link #lock} while animations run.
 */
public abstract class BaiToActivity extends GameActivity {

	static final String TAG = "BaiToActivity";
	static final String EXTRA_TABLE = "com.iwin.games.data.tabledata.id";

	// ---- table / round state ----
	public GameTable currentTable;
	public long lastPrize = 0;
	public boolean waitingResult = false;
	public String roundId = "";
	public String dealerId = "";
	public String currentTurnId = null;
	/** Seconds a seat's timer shows during the settlement of a round. */
	public double countdownValue = 2;
	public long potAmount = 0;
	public long pot = 0;
	/** Seconds a status message stays on screen. */
	public double statusTimeout = 3;
	public boolean roundActive = false;
	public boolean dealing = false;
	/** Chip and card moves are animated, and the push thread waits for them. */
	public boolean animating = true;
	/** Our own cards of the round, dealt one by one. */
	public Vector<Card> pendingCards = new Vector<Card>();
	/** Face-up cards seen in the last deal. */
	public ArrayList<Card> shownCards = new ArrayList<Card>();
	public int dealRepeats = 3;
	public int playerSlot = 4;
	public String playerId = "";
	public boolean ready = false;
	public boolean waitingStart = false;
	public String roomName = "";
	/** Seconds of one turn, from the table. */
	public int turnTime = 10;
	public String pendingMessage = "";
	public final ResponseCallback callback = new BaiToResponseCallback(this);
	public int ownScore = 0;
	public String ownScoreText = "";
	public long ownBet = 0;
	public long ownCash = 0;
	protected int layoutId = 0;

	// ---- views ----
	public final Handler uiHandler = new BaiToUiHandler(this, Looper.getMainLooper());
	public GameCardControllerLieng cardController;
	public GameChipControllerLieng chipController;
	public GameActionControlsLieng actionPanel;
	protected View tableView;
	/** Gift icon of a seat: opens the shop to send that player a gift. */
	protected final View.OnClickListener seatClickListener = new SeatGiftClickListener(this);
	/** Gift icon of our own seat. */
	protected final View.OnClickListener playerClickListener = new SeatGiftClickListener(this);

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutId = getLayoutId();
		setContentView(layoutId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		onActivityStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeState();
	}

	protected void onActivityStop() {
	}

	protected void onResumeState() {
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		initViews();
	}

	/** Finds the views of the betting table. Subclasses add their own and call this first. */
	protected void initViews() {
		tableView = findViewById(R.id.table_img);
		View chips = findViewById(R.id.gamegatherchip);
		if (chips instanceof GameChipControllerLieng) {
			chipController = (GameChipControllerLieng) chips;
		}
		if (tableView != null) {
			adjustTableLayout();
		}
	}

	protected void adjustTableLayout() {
	}

	/** Reads the table the lobby handed over and shows it. */
	protected void setupTable() {
		GameTable table = (GameTable) getIntent().getSerializableExtra(EXTRA_TABLE);
		if (table == null) {
			AppLog.logWithoutException(TAG, "no table data");
			return;
		}
		playerId = app.getUserInfo().name;
		initTable(table.extraTag, table.playerCount, table.note);
		seatHolderView.setGameType(table.note);
		currentTable = table;
		applyTable(table);
	}

	protected void setupListeners() {
		bindClickListeners();
	}

	protected void initGameState() {
		roundId = "";
		dealerId = "";
		currentTurnId = null;
		pendingCards.clear();
		shownCards.clear();
		roundActive = false;
		dealing = false;
	}

	// ---- seat geometry ----

	protected int mapSeatIndex(SeatGeneral currentUser, int position) {
		return relativeSeat(currentUser, position);
	}

	protected final int setSlotFor(SeatGeneral reference, int position) {
		return mapSeatIndex(reference, position);
	}

	/**
	 * Creates and places the seat of a player: our own seat at playerSlot, the others around it.
	 */
	protected SeatGeneral addSeat(String id, long chips, long cash, int position, String avatarUrl,
			String giftJson, boolean active) {
		int slot;
		if (seats.isEmpty()) {
			slot = id.equals(app.getUserInfo().name) ? playerSlot : 0;
		} else if (seats.containsKey(app.getUserInfo().name)) {
			slot = setSlotFor(seats.get(app.getUserInfo().name), position);
		} else {
			slot = setSlotFor(seats.elements().nextElement(), position);
		}
		SeatGeneral seat = createSeatView(id);
		seat.setGiftClickListener(id.equals(app.getUserInfo().name) ? playerClickListener : seatClickListener);
		seat.setAvatarClickListener((SeatSelectListener) new SeatClickListener(this, seat));
		seat.setSlot(slot);
		seat.position = position;
		seat.setPlayer(new UserInfo(id, cash, avatarUrl), id.equals(app.getUserInfo().name));
		try {
			seat.showGift(new ShopItem(new JSONObject(giftJson)), getWindowManager());
		} catch (Exception e) {
		}
		seat.setActive(active);
		seats.put(id, seat);
		seatHolderView.removeSeat(slot);
		seatManager.addSeat(seat);
		if (chipController != null && chips > 0) {
			chipController.updateChips(chips, seat);
		}
		return seat;
	}

	/** The seat view of a player, by game type. */
	protected SeatGeneral createSeatView(String id) {
		return SeatGeneral.createSeat(gameType, getApplicationContext());
	}

	@Override
	protected SeatGeneral createSeat(String userId, long balance, long money, int slot, String avatarUrl,
			String nick, boolean isReady) {
		return addSeat(userId, balance, money, slot, avatarUrl, nick, isReady);
	}

	// ---- tables ----

	/** Shows a whole table on the UI thread. */
	protected void applyTable(GameTable table) {
		runOnUiThread(new ApplyTableTask(this, table));
	}

	@Override
	protected void onTableInfo(GameTable gameTable) {
		currentTable = gameTable;
		applyTable(gameTable);
	}

	@Override
	public void onTableUpdate(GameTable table) {
		onTableInfo(table);
	}

	/** A table refresh reply ({"ok": table}). */
	protected void onTableUpdate(JsonResponse response) throws JSONException {
		currentTable = GameTableFactory.createTable(response.getJSONArray("ok"), true, gameType);
		applyTable(currentTable);
	}

	/** The reply to a sit request: the table as "ok". */
	@Override
	protected void onTableInfoResponse(JsonResponse response) throws JSONException {
		onPlayerEnter(response);
	}

	/** Our own position at a table: the one of the player row with our name, else 0. */
	protected final int ownPosition(GameTable table) {
		if (table.players != null) {
			for (int i = 0; i < table.players.length; i++) {
				if (table.players[i] != null && table.players[i].name.equals(app.getUserInfo().name)) {
					return table.players[i].position;
				}
			}
		}
		return 0;
	}

	/** Builds the seats of a table: every player listed, then our own cards from the summary. */
	public void onRoomUpdate(GameTable table) {
		clearSeats();
		seatHolderView.removeAllSeats();
		resetRound();
		ready = table.ready;
		roomName = table.roomName;
		lastPrize = table.prize;
		if (table.players != null) {
			for (int i = 0; i < table.players.length; i++) {
				PlayerData pd = table.players[i];
				if (pd != null && !seats.containsKey(pd.name)) {
					// ids holds each position's chips on the table
					long chips = table.ids != null && pd.position < table.ids.length ? table.ids[pd.position] : 0;
					addSeat(pd.name, chips, pd.coins, pd.position, pd.avatarUrl, pd.json, pd.isActive);
				}
			}
		}
		if (table.summary != null && table.summary.cards != null) {
			SeatGeneral me = seats.get(app.getUserInfo().name);
			if (me instanceof LiengSeat) {
				for (int i = 0; i < table.summary.cards.length; i++) {
					((LiengSeat) me).dealCardNow(table.summary.cards[i], false, true);
				}
			}
		}
		refreshTable();
	}

	/** Player rows, each laid out as the player-join push. */
	protected void onRoomData(JSONArray playerArray) {
		for (int i = 0; i < playerArray.length(); i++) {
			try {
				onRoomUpdate(playerArray.getJSONArray(i));
			} catch (JSONException e) {
				AppLog.logError(TAG, "Error:" + e.getMessage(), e);
			}
		}
	}

	public void onTableData(JSONArray data) {
	}

	/** The round that runs at the table (see GameStateTask), from the join reply's table. */
	public void onGameStateUpdate(JSONArray data) throws JSONException {
		uiHandler.post(new GameStateTask(this, data.getInt(0) != 0, data));
	}

	/** Reply to a join: the table as "ok". */
	protected void onPlayerEnter(JsonResponse response) throws JSONException {
		onTableUpdate(response);
	}

	public void onPlayerRemoved(String userId, int position) {
		runOnUiThread(new SeatRemovedTask(this, userId));
	}

	protected int processSeatLeave(String seatId) {
		int slot = removeSeat(seatId);
		runOnUiThread(new RefreshTableTask(this));
		return slot;
	}

	/** Removes every seat and the round state. */
	protected void resetTable() {
		clearSeats();
		seatHolderView.removeAllSeats();
		resetRound();
	}

	/** Shows the free slots and the table info (on the UI thread: reply listeners call it from the network). */
	protected void refreshTable() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(new RefreshTableTask(this));
			return;
		}
		refreshSeats();
		if (tableInfoText != null && currentTable != null) {
			// Phom and Tien Len tables carry no room name: the game's name stands there, as at Ba Cay
			String name = currentTable.roomName.isEmpty() ? GameInfoManager.getGameName(gameType, this)
					: currentTable.roomName;
			tableInfoText.setText(name + " " + MoneyFormat.formatShort(currentTable.prize));
		}
	}

	/**
	 * Clears the cards, marks and names of the last round from every seat; the turn that runs (at Bai Cao and
	 * Chuong the dealer's, whose cash bounds the bets) keeps its timer.
	 */
	protected void resetRound() {
		Enumeration<SeatGeneral> en = seats.elements();
		while (en.hasMoreElements()) {
			SeatGeneral seat = en.nextElement();
			if (seat instanceof LiengSeat) {
				((LiengSeat) seat).clearAll();
			}
			if (currentTurnId == null || seat != seats.get(currentTurnId)) {
				seat.onShow();
			}
			seat.refreshName();
		}
		pendingCards.clear();
		shownCards.clear();
	}

	// ---- round display ----

	/** Shows the round message with the pot. */
	protected void showPot(String message, long timeout) {
		showStatus(message + (potAmount > 0 ? " " + MoneyFormat.formatShort(potAmount) : ""), timeout);
	}

	/** Shows a status text on the table for the given seconds (0 keeps it). */
	protected void showStatus(String text, double seconds) {
		if (tableInfoText == null) {
			return;
		}
		uiHandler.post(new StatusTextTask(this, text));
		if (seconds > 0) {
			uiHandler.postDelayed(new ClearStatusTask(this, text), (long) (seconds * 1000));
		}
	}

	protected void showRoundMessage(String message) {
		if (message != null && message.length() > 0) {
			showStatus(message, statusTimeout);
		}
	}

	/** Starts the turn timer of a seat; the last turn's timer stops. */
	protected void showTurnTimer(String id, double seconds) {
		SeatGeneral seat = seats.get(id);
		if (seat != null) {
			SeatGeneral last = currentTurnId == null ? null : seats.get(currentTurnId);
			currentTurnId = id;
			runOnUiThread(new TurnTimerTask(last, seat, (int) Math.round(seconds)));
		}
	}

	/** Shows the amount a seat has won over it. */
	protected void showWinAmount(long amount, SeatGeneral seat) {
		if (amount > 0 && seat != null) {
			seat.showChatBubble("+" + MoneyFormat.formatShort(amount));
			seat.showWinner(true);
		}
	}

	protected void showError(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	protected void showHelpMessage(String text, TipListener listener) {
		runOnUiThread(new TipDialogTask(this, text, listener));
	}

	protected void showHelpDialog(String text, TipListener listener) {
		showHelpMessage(text, listener);
	}

	public void onSeatClick(SeatGeneral seat) {
		showProfile(seat);
	}

	protected void exitGame() {
		sendLeaveRoom();
	}

	protected void onConnectionLost(String message, int code) {
		if (message != null && message.length() > 0) {
			runOnUiThread(new ShowErrorTask(this, message));
		}
		if (roundActive && app.getUserInfo().name.equals(currentTurnId)) {
			// a refused action: the turn is still ours, every action open again
			showTurnAction();
		}
	}

	protected void setLocalPlayerId(String id) {
		playerId = id;
	}

	// ---- Lieng round ----

	protected boolean isMultiBetAllowed() {
		return true;
	}

	protected boolean isAutoBetEnabled() {
		return false;
	}

	/** Opens the action panel for our own turn. */
	protected void showTurnAction() {
		if (actionPanel != null && seats.containsKey(app.getUserInfo().name)) {
			runOnUiThread(new ActionStateTask(actionPanel, 0));
		}
	}

	/** Our own cards of the coming deal, from the deal rows [[id, [[card]...], ...], ...]. */
	protected void updateCards(JSONArray rows) throws JSONException {
		pendingCards.clear();
		for (int i = 0; i < rows.length(); i++) {
			JSONArray row = rows.getJSONArray(i);
			if (row.getString(0).equals(app.getUserInfo().name)) {
				JSONArray cards = row.getJSONArray(1);
				for (int j = 0; j < cards.length(); j++) {
					pendingCards.add(new Card(cards.getJSONArray(j)));
				}
			}
		}
	}

	/**
	 * Deals face-down cards seat by seat, starting after the dealer, dealRepeats times around the
	 * table, then tells the listener.
	 */
	protected void dealCards(ArrayList ids, String dealer, DealListener listener) throws GameException {
		if (ids == null || ids.isEmpty()) {
			throw new GameException("no players to deal to");
		}
		dealing = true;
		int start = ids.indexOf(dealer) + 1;
		long delay = 0;
		for (int round = 0; round < dealRepeats; round++) {
			for (int i = 0; i < ids.size(); i++) {
				SeatGeneral seat = seats.get((String) ids.get((start + i) % ids.size()));
				if (seat instanceof LiengSeat) {
					uiHandler.postDelayed(new ReserveCardTask((LiengSeat) seat), delay);
					delay += animating ? 150 : 0;
				}
			}
		}
		uiHandler.postDelayed(new DealDoneTask(listener), delay);
	}

	protected void onCardsDealt() {
		roundActive = true;
	}

	/** Shows another seat's state after the deal (its cards stay face down). */
	protected void showSeatHand(String id, int score, String scoreText, long bet, long cash, boolean showCards)
			throws GameException {
		SeatGeneral seat = seats.get(id);
		if (seat == null) {
			throw new GameException("no seat " + id);
		}
		if (seat instanceof LiengSeat) {
			// the last round's cards and name ("WINNER") go
			((LiengSeat) seat).clearAll();
		}
		seat.refreshName();
		seat.setCash(cash);
		if (chipController != null) {
			chipController.updateChips(bet, seat);
		}
	}

	/** Turns our own dealt cards face up and shows our hand's score. */
	protected void showOwnHand(int score, String scoreText, long bet, long cash) throws GameException {
		SeatGeneral seat = seats.get(app.getUserInfo().name);
		if (!(seat instanceof LiengSeat)) {
			throw new GameException("not seated");
		}
		LiengSeat me = (LiengSeat) seat;
		me.clearAll();
		for (int i = 0; i < pendingCards.size(); i++) {
			me.dealCardNow(pendingCards.get(i), false, true);
		}
		me.setCash(cash);
		if (scoreText != null && scoreText.length() > 0) {
			me.setStatusText(scoreText);
		}
		if (chipController != null) {
			chipController.updateChips(bet, me);
		}
		dealing = false;
	}

	/** Reveals the cards of other seats: rows [[id, [[card]...], (text)], ...]. */
	protected void applyCardDeal(JSONArray rows) throws JSONException {
		for (int i = 0; i < rows.length(); i++) {
			JSONArray row = rows.getJSONArray(i);
			SeatGeneral seat = seats.get(row.getString(0));
			if (seat instanceof LiengSeat && !row.getString(0).equals(app.getUserInfo().name)) {
				LiengSeat s = (LiengSeat) seat;
				s.clearAll();
				s.refreshName();
				JSONArray cards = row.getJSONArray(1);
				for (int j = 0; j < cards.length(); j++) {
					s.dealCardNow(new Card(cards.getJSONArray(j)), false, true);
				}
				if (row.length() > 2 && row.getString(2).length() > 0) {
					s.setStatusText(row.getString(2));
				}
			}
		}
	}

	protected void sendQuitRequest() {
		sendLiengAction(3, 0L);
	}

	protected void requestBetAmount(long amount) {
		sendLiengAction(1, amount);
	}

	protected void requestRaise(long amount) {
		sendLiengAction(1, amount);
	}

	protected void requestPlayers() {
	}

	protected void sendRoundAction() {
	}

	protected void requestRoomState() throws JSONException {
	}

	/** Lieng action codes from the controls: 100 show, 101 call, 102 fold, 103 all-in, 104 bet. */
	public void onLiengAction(int code, long value) {
		switch (code) {
		case 100:
			sendLiengAction(4, 0L);
			break;
		case 101:
			sendLiengAction(2, 0L);
			break;
		case 102:
			sendLiengAction(3, 0L);
			break;
		case 103:
			sendLiengAction(5, value);
			break;
		case 104:
			requestBetAmount(value);
			break;
		default:
			break;
		}
	}

	private void sendLiengAction(int sub, long amount) {
		try {
			GameRequest.sendGameCommand(callback, gameType, sub, amount);
		} catch (JSONException e) {
			AppLog.logError(TAG, "Error:" + e.getMessage(), e);
		}
	}

	// ---- server glue ----

	/** Lieng pushes (see the class comment); flag 0 (deal) is LiengActivity's. */
	public void handleServerPush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 1: {
			String id = response.getString(0);
			long seconds = response.getLong(1);
			if (actionPanel != null) {
				actionPanel.minBet = response.getLong(2);
				actionPanel.maxBet = response.getLong(3);
				// the slider moves in steps of the table's bet
				actionPanel.betSlider.setChipStep(Math.max(1, lastPrize));
			}
			showTurnTimer(id, seconds);
			if (id.equals(app.getUserInfo().name)) {
				showTurnAction();
			} else if (actionPanel != null) {
				runOnUiThread(new ActionStateTask(actionPanel, 104));
			}
			break;
		}
		case 2: {
			String id = response.getString(0);
			potAmount = response.getLong(4);
			runOnUiThread(new SeatActionTask(this, id, response.getString(1), response.getLong(2),
					response.getLong(3)));
			break;
		}
		case 3:
			runOnUiThread(new CardRevealTask(this, response.getJSONArray(0)));
			break;
		case 4:
			waitingResult = false;
			roundActive = false;
			runOnUiThread(new LiengResultTask(this, response.json));
			if (animating) {
				synchronized (lock) {
					try {
						lock.wait(2000L);
					} catch (InterruptedException e) {
						AppLog.logError(TAG, "Error:" + e.getMessage(), e);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/** Replies of the game commands; the Lieng actions' effects come as pushes. */
	public void handleServerResponse(JsonResponse response) throws JSONException {
		AppLog.logDebug(TAG, "reply " + response.flag + " " + response);
	}

	/** Game pushes of the table (the registry hands every game command's array push here). */
	@Override
	public void handleMessage(GameDataResponse response) throws JSONException {
		handleServerPush(response);
	}

	@Override
	public void handleResponse(JsonResponse response) throws JSONException {
		handleServerResponse(response);
	}

	@Override
	protected void onGameResponse(JsonResponse response) throws JSONException {
		handleServerResponse(response);
	}

	@Override
	protected void setupActions(GameActionControls controls) {
		if (controls instanceof GameActionControlsLieng) {
			actionPanel = (GameActionControlsLieng) controls;
			actionPanel.setListener(new LiengActionHandler(this));
		}
	}

	/** Our own turn. */
	@Override
	public void onSeatChanged(SeatGeneral seat) {
		showTurnAction();
	}

	/** Another seat's turn. */
	@Override
	public void onTurnChanged() {
		if (actionPanel != null) {
			runOnUiThread(new ActionStateTask(actionPanel, 104));
		}
	}

	/** Our turn timer ran out: the controls close, the server plays the timeout. */
	@Override
	protected void autoLogin() {
		onTurnChanged();
	}
}
