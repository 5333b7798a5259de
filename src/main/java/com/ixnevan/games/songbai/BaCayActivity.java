/*
 * Runs the table screen for one card game on top of BaiCaoActivity. Server pushes are sent to
 * handlers by their flag, and every visible change is posted to the UI thread as a task.
 * onRoundFinished instead blocks the thread that calls it on the shared lock, so result, winnings
 * and clearing animations can play in turn. The actionAllowed flag, the timer's counting state and
 * each seat's ready mark together decide the action panel state in updateButtons. Requests go out
 * through GameRequest and CardGameRequest as numeric command codes, with callbacks that take this
 * activity.
 */
package com.ixnevan.games.songbai;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.api.request.CardGameRequest;
import com.ixnevan.api.request.GameRequest;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.GameInfoManager;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.PlayerData;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.games.songbai.baicao.customviews.CountdownListener;
import com.ixnevan.games.songbai.baicao.customviews.TimeCounterMessage;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;

public class BaCayActivity extends BaiCaoActivity {

	/**
	 * Cleared when dealing starts (flag 8) and when at most one seated player is ready;
	 * updateButtons offers control state 4 only while this is true and the timer is counting.
	 */
	boolean	actionAllowed	= false;

	/**
	 * Posts a ResponseUiTask carrying the response and flag to the UI thread.
	 */
	private void runResponseTask(JsonResponse response, boolean flag) {
		runOnUiThread(new ResponseUiTask(this, response, flag));
	}

	/**
	 * Writes under the same preference key that onBeforeDeal reads; once it is true, the cuoc 10
	 * help is no longer shown; commit writes synchronously.
	 */
	void saveCuoc10Opened(boolean opened) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
				.edit();
		editor.putBoolean(getString(R.string.pref_bacay_opened_cuoc_10_key), opened);
		editor.commit();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_bacay;
	}

	/**
	 * The timer gets no countdown listener, and action panel commands go to BaCayCommandHandler.
	 */
	@Override
	protected void initTimer() {
		timeCounter = (TimeCounterMessage) findViewById(R.id.timer);
		timeCounter.setListener((CountdownListener) null);
		timeCounter.setMessageColor("#FFFF00");
		actionPanel.setListener(new BaCayCommandHandler(this));
	}

	@Override
	protected void setupListeners() {

		super.setupListeners();
		helpButton.setOnClickListener(new HelpClickListener(this));

	}

	/**
	 * Flags not listed here are ignored. Flags 2 and 11 both read the username at index 0 and
	 * amounts at 3 and 4; only flag 2 also reads index 7 and marks the message as a buy.
	 */
	@Override
	public void handleServerPush(GameDataResponse response) throws JSONException {
		switch (response.flag) {
		case 0:
			// Every seat's ready mark is cleared so ready state from the last round does not carry
			// into the new game.
			Enumeration enu = seats.elements();
			while (enu.hasMoreElements()) {
				BaiCaoSeat c = (BaiCaoSeat) enu.nextElement();
				c.ready = false;
			}
			onGameStart(response);
			runOnUiThread(new GameStartUiTask(this));
			break;
		case 1:
			showNotice(response);
			break;
		case 2:
			showMessage(response.getString(0), true, response.getLong(3), response.getLong(4),
					response.getLong(7));
			break;
		case 5:
			onRoundFinished(response);
			break;
		case 7:
			onSeatMessage(response);
			break;
		case 8:
			onStartDeal(response);
			actionAllowed = false;
			// Index 4 holds the deal countdown time passed to DealCountdownTask.
			long time = response.getLong(4);
			runOnUiThread(new DealCountdownTask(this, time));
			break;
		case 11:
			showMessage(response.getString(0), false, response.getLong(3), response.getLong(4), 0L);
			break;
		case 12:
			onDealCards(response);
			break;
		case 13:
			onPlayerChipsUpdate(response);
			break;
		}
	}

	private void showMessage(String username, final boolean isBuy, final long tCash, final long tMcash, final long tChip) {
		// SeatReadyUpdateTask takes the amounts as chip, mcash, cash, the reverse of this method's
		// parameter order.
		runOnUiThread(new SeatReadyUpdateTask(this, username, isBuy, tChip, tMcash, tCash));
	}

	/**
	 * The steps run in a fixed order: reset ready marks, show the result, deliver winnings, then
	 * clear the round. Each lock.wait only happens while animating and blocks the calling thread
	 * until it times out or lock is notified.
	 */
	@Override
	protected void onRoundFinished(GameDataResponse response) {
		ready = false;
		Enumeration enu = seats.elements();
		while (enu.hasMoreElements()) {
			BaiCaoSeat c = (BaiCaoSeat) enu.nextElement();
			c.ready = false;
		}

		// Give the running animation time to finish before the round result is shown
		if (animating) {
			synchronized (lock) {
				try {
					lock.wait(500L);
				} catch (InterruptedException e) {
					AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
				}
			}
		}
		runOnUiThread(new RoundResultTask(this, response));

		// Lets the posted result stay visible before the winnings are delivered.
		if (animating) {
			synchronized (lock) {
				try {
					lock.wait(2000L);
				} catch (InterruptedException e) {
					AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
				}
			}
		}

		try {
			// Index 2 holds groups of [cardList, winnings, desc]. Each cardList entry is read as
			// name at 0, won amount at 2 and score at 3.
			JSONArray jdata = response.getJSONArray(2);
			for (int i = 0, count = jdata.length(); i < count; i++) {
				JSONArray currentSeat = jdata.getJSONArray(i);
				JSONArray cardList = currentSeat.getJSONArray(0);
				long winnings = currentSeat.getLong(1);
				String desc = currentSeat.getString(2);
				showStatus(desc, pot);

				for (int j = 0, cnt = cardList.length(); j < cnt; j++) {
					JSONArray current = cardList.getJSONArray(j);
					String name = current.getString(0);
					long wonMoney = current.getLong(2);
					long score = current.getLong(3);
					BaiCaoSeat c = (BaiCaoSeat) seats.get(name);
					if (c != null) {
						// Only positive amounts animate, and names with no seat are skipped. Each
						// delivery may wait up to 2000 ms, so three winners can add up to about 6
						// s.
						if (wonMoney > 0) {
							runOnUiThread(new WinningDelivery(this, c, wonMoney, winnings, score));
							if (animating) {
								synchronized (lock) {
									try {
										lock.wait(2000L);
									} catch (InterruptedException e) {
										AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:"
												+ e.getMessage(), e);
									}
								}
							}
						}
					}
				}
			}

			// Posted only when every group parsed; a JSON error jumps to the catch, and the round
			// is not cleared here.
			runOnUiThread(new ClearRoundTask(this));
		} catch (Exception e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}

	}

	@Override
	protected long getTimeout() {
		return 0L;
	}

	/**
	 * Rebuilds all seats from a table snapshot. The panel is set to -1 while rebuilding and to 104
	 * when done.
	 */
	@Override
	public void onRoomUpdate(GameTable tab) {
		resetTable();
		actionPanel.setControlState(-1);

		SeatGeneral me = null;
		ready = tab.ready;
		if (tab.summary != null) {
			int myPosition = ownPosition(tab);
			// The seat amount is summary chips plus tab.ids at that position, for example 500 +
			// 100 = 600.
			me = addSeat(app.getUserInfo().name, 0, (tab.summary.chips + tab.ids[myPosition]), myPosition, app.getUserInfo().avatarUri, tab.summary.json, tab.summary.enabled);
			me.addObserver(seatObserver);
			if (tab.summary.cards != null) {
				for (int i = 0; i < tab.summary.cards.length; i++) {
					((LiengSeat) me).dealCardNow(tab.summary.cards[i], false, true);
				}
			}
		}

		for (int i = 0; i < tab.players.length; i++) {
			// Seats are keyed by name, so null slots and names already seated, including the own
			// seat added above, are skipped.
			if (tab.players[i] != null && !seats.containsKey(tab.players[i].name)) {
				PlayerData pd = tab.players[i];
				addSeat(pd.name, 0, (pd.coins + tab.ids[pd.position]), pd.position, pd.avatarUrl, pd.json, pd.isActive);
				boolean isActive = pd.isActive;
			}
		}

		roomName = tab.roomName;
		// The dealer is the seat whose player name equals the room name.
		LiengSeat dealer = (LiengSeat) seats.get(tab.roomName);
		if (dealer != null) {
			dealer.setDealer(true);
		}
		refreshTable();

		actionPanel.setControlState(104);
		startCountDown("", tab.seatCount);

		if (tableInfoText != null) {
			tableInfoText.setText(GameInfoManager.getGameName(gameType, getApplicationContext()) + ": "
					+ MoneyFormat.formatCoinsAlt(tab.prize));
		}
	}

	@Override
	protected void onPlayerEnter(JsonResponse response) throws JSONException {
		super.onPlayerEnter(response);
		runOnUiThread(new GameStartUiTask(this));

	}

	/**
	 * Works in two passes. The first builds a name-to-cards map and sets each seat's status text
	 * from index 2, logging and skipping names with no seat. The second deals to every seat except
	 * the user's own. Hashtable enumeration order is unspecified, so the order in which seats
	 * receive cards is not fixed.
	 */
	@Override
	protected void applyCardDeal(JSONArray jdata) throws JSONException {
		Hashtable<String, ArrayList<Card>> map = new Hashtable<String, ArrayList<Card>>();
		for (int i = 0; i < jdata.length(); i++) {
			String username = jdata.getJSONArray(i).getString(0);
			JSONArray cardArray = jdata.getJSONArray(i).getJSONArray(1);
			LiengSeat c = (LiengSeat) seats.get(username);
			if (c == null) {
				AppLog.logWithoutException("BCActivity", "Seat is null:" + username);
			} else {
				c.setStatusText(jdata.getJSONArray(i).getString(2));
				ArrayList<Card> list = new ArrayList<Card>();
				for (int j = 0; j < cardArray.length(); j++) {
					Card card = new Card(cardArray.getJSONArray(j));
					list.add(card);
				}
				map.put(username, list);
			}
		}

		// Other players' cards are shown face up
		Enumeration<String> enu = map.keys();
		while (enu.hasMoreElements()) {
			String username = enu.nextElement();
			final LiengSeat c = (LiengSeat) seats.get(username);
			if (c != null) {
				if (!c.getPlayer().name.equals(app.getUserInfo().name)) {
					ArrayList<Card> list = map.get(username);
					for (int i = 0; i < list.size(); i++) {
						c.dealCardNow(list.get(i), true, true);
					}
				}
			}
		}
	}

	@Override
	protected void updateActionControls(boolean status, boolean enabled, Hashtable images, Hashtable messages) {
		//Do nothing
	}

	@Override
	public void handleServerResponse(JsonResponse response) {
		//Do nothing
	}

	/**
	 * card.toString() must be JSON array text. It is wrapped in an outer array and sent as command
	 * 12; a JSONException is logged and nothing is sent.
	 */
	@Override
	protected void sendCardPlay(Card card) {
		try {
			JSONArray array = new JSONArray();
			array.put(new JSONArray(card.toString()));
			CardGameRequest.sendCardGameCommand(callback, this.gameType, 12, array,
					playerId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	/**
	 * Index 0 is the username, and index 1 holds card strings that are each parsed as a JSON
	 * array. Index 2 is the rank text. A parse error logs and posts no update.
	 */
	@Override
	protected void onDealCards(GameDataResponse response) {
		try {
			String username = response.getString(0);
			JSONArray jdata = response.getJSONArray(1);
			ArrayList<Card> cards = new ArrayList<Card>();

			for (int i = 0; i < jdata.length(); i++) {
				Card c = new Card(new JSONArray(jdata.getString(i)));
				cards.add(c);
			}

			String rankText = response.getString(2);

			runOnUiThread(new SeatCardsUpdateTask(this, username, rankText, cards));
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected void clearSeatsExcept(String user) {
		// Clears through ClearSeatsTask, 2000 ms later while animating and otherwise at once; the
		// user argument is not read.
		uiHandler.postDelayed(new ClearSeatsTask(this), animating ? 2000L : 0L);
	}

	@Override
	protected void onBeforeDeal() throws JSONException {
		// Sends command 6 with value 1 before the deal; onAfterDeal sends the same command with 0.
		GameRequest.sendGameCommand(new BaCaySocketListener(this), gameType, 6, 1L);
		// The cuoc 10 help is shown until it has been opened once
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean first = pref.getBoolean(getString(R.string.pref_bacay_opened_cuoc_10_key), false);
		if (!first) {
			showHelpMessage(getString(R.string.help_bacay_cuoc10), new Cuoc10HelpHideListener(this));
		}

	}

	@Override
	protected void onAfterDeal() throws JSONException {
		GameRequest.sendGameCommand(new BaiToResponseCallback(this), gameType, 6, 0L);
	}

	/**
	 * With fewer than two seats left, the countdown is reset and every seat cleared. Otherwise the
	 * named seat is fetched without a null check, so it must still be in seats.
	 */
	@Override
	protected void checkTableEmpty(String username) {
		if (seats.size() < 2) {
			resetCountdown();
			Enumeration enu = seats.elements();
			while (enu.hasMoreElements()) {
				LiengSeat seat = (LiengSeat) (enu.nextElement());
				seat.clearAll();
			}
		} else {
			((LiengSeat) (seats.get(username))).clearAll();
		}

		if (username.equals(app.getUserInfo().name)) {
			actionPanel.setControlState(104);
		}
		Enumeration enu = seats.elements();
		int countReady = 0;
		while (enu.hasMoreElements()) {
			BaiCaoSeat c = (BaiCaoSeat) (enu.nextElement());
			if (c.ready) {
				countReady++;
			}
		}
		// With zero or one ready players actions are turned off; for example, two seats with one
		// ready gives countReady 1.
		if (countReady <= 1) {
			actionAllowed = false;
		}
		updateButtons();
	}

	/**
	 * Not seated, or seated alone, gives 104. Active and ready gives 4. Inactive and ready gives 1
	 * with the status cleared. Inactive and not ready gives 2 with the ready prompt. Active but
	 * not ready leaves the state as it was.
	 */
	protected void updateButtons() {
		boolean active;
		if (!seats.containsKey(app.getUserInfo().name) || seats.size() == 1) {
			actionPanel.setControlState(104);
			return;
		}

		if (timeCounter.isCounting() && actionAllowed) {
			active = true;
		} else {
			active = false;
		}

		BaiCaoSeat c = (BaiCaoSeat) (seats.get(app.getUserInfo().name));
		boolean isReady = c.ready;

		if (active && isReady) {
			actionPanel.setControlState(4);

		} else if (!active) {
			if (isReady) {
				actionPanel.setControlState(1);
				showStatus("", 0.0);
			} else {
				actionPanel.setControlState(2);
				showStatus(getString(R.string.bacay_press_ready), 0.0);
			}
		}

	}

	@Override
	protected String getGameName() {
		return "BACAY";
	}

	@Override
	protected boolean isMultiplayer() {
		return false;
	}

	@Override
	protected void scheduleAutoAction() throws JSONException {

		BaCayEventListener listener = new BaCayEventListener(this);
		// Command 1 with value 0, with replies going to BaCayEventListener.
		GameRequest.sendGameCommand(listener, gameType, 1, 0L);
	}

	@Override
	protected void sendQuitRequest() {
		try {
			// Quit is command 2 and the player list is command 11, both with value 0 and the
			// player id.
			CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 2,
					0, playerId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected void requestPlayers() {
		try {
			CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType,
					11, 0, playerId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}
}
