/*
 * Drives the Chuong table: user actions become numbered card-game commands sent with the current
 * roundId, and server pushes are dispatched by flag to handlers that read their JSON on the
 * calling thread and pass results to the UI with runOnUiThread. The game-start push sets roundId
 * and timeStamp, so commands sent afterwards refer to that round. Round results are replayed group
 * by group as chip moves, pausing the pushing thread on lock between steps while animating.
 * Whether the cuoc-10 and insurance help dialogs were already seen is kept in the default shared
 * preferences.
 */
package com.ixnevan.games.songbai;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.object.Card;
import com.ixnevan.api.request.CardGameRequest;
import com.ixnevan.api.request.GameRequest;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChuongActivity extends BaiCaoActivity {

	// Shows the message carried at index 3 of the push data.
	static void postPushMessage(ChuongActivity activity, JSONArray data) throws JSONException {
		String message = data.getString(3);
		activity.runOnUiThread(new PushMessageTask(activity, message));
	}

	// Remembers whether the insurance help has been shown.
	static void saveBaoHiemOpened(ChuongActivity activity, boolean opened) {
		// commit writes the flag synchronously, so requestInsurance sees it on its next call.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
				.edit();
		editor.putBoolean(activity.getString(R.string.pref_chuong_opened_baohiem_key), opened);
		editor.commit();
	}

	/**
	 * Command 9 carries only the round id; its reply goes to DealerSetCallback.
	 */
	static void sendRoundCommand(ChuongActivity activity) throws JSONException {
		CardGameRequest.sendCardGameCommand(new DealerSetCallback(activity), activity.gameType, 9, activity.roundId);
	}

	// Remembers whether the cuoc 10 help has been shown.
	/** Accepting the offer of a player who sells the dealer seat: we buy it (command 9). */
	protected final void sellDealer() throws JSONException {
		sendRoundCommand(this);
	}

	/** The dealer named first in the reply takes the dealer mark, from the old dealer unless he has left the table. */
	protected final void onDealerSet(JSONArray data) throws JSONException {
		// dealerId is only replaced when the current dealer is no longer seated, yet the update
		// task always receives the first name in the reply.
		if (!seats.containsKey(dealerId)) {
			dealerId = data.getString(0);
		}
		runOnUiThread(new DealerBoughtUpdateTask(this, data.getString(0)));
	}

	/** The reply to our offer of the dealer seat (command 10) names no one: we keep the mark until a player takes it. */
	protected final void onDealerResult(JSONArray data) {
	}

	/**
	 * Stores the flag that onBeforeDeal reads; while it is false the cuoc-10 help opens on each
	 * call.
	 */
	static void saveCuoc10Opened(ChuongActivity activity, boolean opened) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
				.edit();
		editor.putBoolean(activity.getString(R.string.pref_chuong_opened_cuoc_10_key), opened);
		editor.commit();
	}

	@Override
	protected final String getGameName() {
		return "CHUONG";
	}

	/** A new round (pushes 9 and 0) starts on the same seats: only the last round's cards and chips go. */
	@Override
	protected final void resetTable() {
		resetRound();
	}

	
	@Override
	protected final int getLayoutId() {
		return R.layout.game_chuong;
	}

	@Override
	protected final boolean isAutoBetEnabled() {
		return true;
	}

	@Override
	protected final void setupListeners() {
		super.setupListeners();
		// Replaces any click listener the help button already had, so the button must be bound
		// before this runs.
		this.helpButton.setOnClickListener(new HelpClickListener(this));
	}

	@Override
	protected final void onBeforeDeal() throws JSONException {
		// Command 6 with value 1 turns cuoc 10 on, and onAfterDeal sends 6 with 0 to turn it off.
		// The help dialog shows on every call until the stored flag becomes true.
		CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 6, 1, roundId);
		SharedPreferences v_Pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean v_OpenedCuoc10 = v_Pref.getBoolean(getString(R.string.pref_chuong_opened_cuoc_10_key), false);
		if (!v_OpenedCuoc10) {
			String title = getString(R.string.help_chuong_cuoc10);
			showHelpDialog(title, new Cuoc10HelpListener(this));
		}
	}

	@Override
	protected final void onAfterDeal() throws JSONException {
		CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 6, 0, roundId);
	}

	/** The cuoc-10 box of Chuong sends Chuong's own cuoc-10 command (6), not Bai Cao's triple bet. */
	@Override
	protected final void requestTripleBet() throws JSONException {
		onBeforeDeal();
	}

	@Override
	protected final void cancelTripleBet() throws JSONException {
		onAfterDeal();
	}

	@Override
	protected final void requestInsurance() throws JSONException {
		// Insurance uses command 8, value 1 to request and 0 to cancel, and shows its help the
		// same way as cuoc 10.
		CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 8, 1, roundId);
		SharedPreferences v_Pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		boolean v_OpenedBaoHiem = v_Pref.getBoolean(getString(R.string.pref_chuong_opened_baohiem_key), false);
		if (!v_OpenedBaoHiem) {
			String title = getString(R.string.help_chuong_baohiem);
			showHelpDialog(title, new BaoHiemHelpListener(this));
		}
	}

	@Override
	protected final void cancelInsurance() throws JSONException {
		CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 8, 0, roundId);
	}

	@Override
	protected final void requestRaise(final long amount) {
		try {
			// A raise is command 11 with the amount; the reply goes to ErrorForwardCallback.
			CardGameRequest.sendCardGameCommand(new ErrorForwardCallback(this), gameType, 11, amount, roundId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected final void sendPlayerAction() throws JSONException {
		// Command 10 carries only the round id; DealerResultCallback takes the reply.
		CardGameRequest.sendCardGameCommand(new DealerResultCallback(this), gameType, 10, roundId);
	}

	@Override
	protected final void sendCardPlay(final Card card) {
		try {
			JSONArray v_Card = new JSONArray();
			// The card's string form must itself be a JSON array; it is parsed and wrapped in an
			// outer array, so one card goes out as a one-element list. A string that does not
			// parse is only logged and nothing is sent.
			v_Card.put(new JSONArray(card.toString()));
			CardGameRequest.sendCardGameCommand(this.responseCallback, gameType, 12, v_Card, roundId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected final void requestBetAmount(final long amount) {
		try {
			CardGameRequest.sendCardGameCommand(new GameResponseHandler(this), gameType, 2, amount, roundId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected final void sendRoundAction() {
		try {
			CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 3, roundId);
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected final void requestRoomState() throws JSONException {
		// Room state goes through the general game request (command 1, value 0) rather than the
		// card-game one.
		GameRequest.sendGameCommand(new BaiToResponseCallback(this), gameType, 1, 0L);
	}

	@Override
	public final void handleServerResponse(final JsonResponse response) {
	}

	@Override
	public final void handleServerPush(final GameDataResponse response) throws JSONException {
		// Flags not listed, such as 3, 4, 6 or 11, are only logged; flag 9 is handed the
		// response's json field rather than the response itself.
		int flag = response.flag;
		switch (flag) {
		case 0:// new round
			onGameStart(response);
			break;
		case 1:
			onSeatMessage(response);
			break;
		case 2:
			onSeatTimeUpdate(response);
			break;
		case 5:
			onRoundFinished(response);
			break;
		case 7:
			showNotice(response);
			break;
		case 8:
			onStartDeal(response);
			break;
		case 9:
			updateSeatBets(response.json);
			break;
		case 10:// has player left play
			onPlayerLeft(response);
			break;
		case 12:
			onDealCards(response);
			break;
		case 13:
			onPlayerChipsUpdate(response);
			break;
		default:
			AppLog.logWithoutException("BCActivity", "processBaiToServerPush: type:" + (int) response.flag);
			break;
		}
	}

	/**
	 * receiving message from server DEAL CARDS
	 * 
	 * @param response
	 */
	@Override
	protected final void onDealCards(final GameDataResponse response) {
		try {
			// Expects the dealt user at 0, the cards at 1 as strings holding JSON arrays, and the
			// next player at 2; any parse failure is logged and no UI update is posted.
			String userName = response.getString(0);
			JSONArray cards = response.getJSONArray(1);
			ArrayList<Card> listCards = new ArrayList<Card>();
			for (int i = 0; i < cards.length(); i++) {
				listCards.add(new Card(new JSONArray(cards.getString(i))));
			}
			String nextPlayer = response.getString(2);
			runOnUiThread(new SeatCardsUpdateTask(this, userName, nextPlayer, listCards));
		} catch (JSONException e) {
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	@Override
	protected final void onRoundFinished(final GameDataResponse response) {
		// roundActive is cleared before any delay. With animating on, this thread blocks 1 s
		// before the result, 2 s after it, and 2 s after each result group.
		roundActive = false;
		if (animating) {
			synchronized (lock) {
				try {
					lock.wait(1000L);
				} catch (InterruptedException e) {
					AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
				}
			}
		}
		runOnUiThread(new RoundResultTask(this, response));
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
			// Element 2 holds the result groups; each group holds its card entries at 0 and a
			// string at 2 passed to the turn timer.
			JSONArray resule = response.getJSONArray(2);
			final int resultLength = resule.length();
			for (int i = 0; i < resultLength; i++) {
				JSONArray presume = resule.getJSONArray(i);
				JSONArray cards = presume.getJSONArray(0);
				showTurnTimer(presume.getString(2), balanceRefresh);
				final int cardLength = cards.length();
				for (int j = 0, len = cards.length(); j < len; j++) {
					JSONArray card = cards.getJSONArray(j);
					String mainSeat = card.getString(0);
					String subSeat = card.getString(6);
					long bet = card.getLong(7);
					long win = card.getLong(4);
					long prize = card.getLong(2);
					long amount;
					String payerSeat;
					// Chips move from payerSeat to the seat left in subSeat. For an entry with
					// seat A at 0, seat B at 6, win 200 at 4 and bet 100 at 7: prize -50 moves 200
					// from A to B with bet 100, while prize 50 moves 100 from B to A with bet 200.
					if (prize < 0) {
						amount = win;
						payerSeat = mainSeat;
					} else {
						// swap the two seats and amounts when prize is not negative
						amount = bet;
						bet = win;
						payerSeat = subSeat;
						subSeat = mainSeat;
					}
					BaiCaoSeat firstSeat = (BaiCaoSeat) seats.get(payerSeat);
					BaiCaoSeat secondSeat = (BaiCaoSeat) seats.get(subSeat);
					// Entries naming a seat that is no longer present are skipped without a chip
					// move; each callback gets its index j and the group's size.
					if (firstSeat != null && secondSeat != null) {
						ChipResultCallback v_Callback = new ChipResultCallback(this, j, secondSeat, cardLength);
						runOnUiThread(new ChuongChipMoveTask(this, firstSeat, secondSeat, amount, bet, prize, v_Callback));
					}

				}
				if (animating) {
					synchronized (lock) {
						try {
							lock.wait(2000L);
						} catch (InterruptedException ex) {
						}
					}
				}
			}
			// clear data
			runOnUiThread(new ClearSeatsTask(this));
		} catch (Exception e) {
			// Any exception aborts the remaining groups and skips the seat-clearing task, and is
			// only logged.
			AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
		}
	}

	protected final void updateSeatBets(final JSONArray data) throws JSONException {
		// Reads the dealer at 0, per-user entries at 1 as name then bet, and a timestamp at 2.
		// Every user's win starts at 0, and a repeated name keeps its last bet.
		String dealer = data.getString(0);
		long serverTimestamp = data.getLong(2);
		JSONArray arr = data.getJSONArray(1);
		final ArrayList<String> users = new ArrayList<String>();
		final Hashtable<String, Long> currentBetMap = new Hashtable<String, Long>();
		final Hashtable<String, Long> moneyWinMap = new Hashtable<String, Long>();
		for (int i = 0; i < arr.length(); i++) {
			JSONArray presume = arr.getJSONArray(i);
			String userName = presume.getString(0);
			users.add(userName);
			currentBetMap.put(userName, presume.getLong(1));
			moneyWinMap.put(userName, 0L);
		}
		final boolean isMeDealer = dealer.equals(app.getUserInfo().name);
		final String newDealer = dealer;
		final long match = serverTimestamp;
		runOnUiThread(new NewRoundTask(this, newDealer, match, isMeDealer, currentBetMap, moneyWinMap));
	}

	/**
	 * receiving message from server START GAME
	 * 
	 * @param response
	 * @throws JSONException
	 */
	@Override
	protected final void onGameStart(final GameDataResponse response) throws JSONException {

		// The dealer is at 1, players at 2, timeStamp at 5 and roundId at 6; roundId is stored
		// here before the UI task is posted, so commands sent from then on carry the new round.
		String dealer = response.getString(1);
		JSONArray listplayers = response.getJSONArray(2);
		ArrayList<String> listPlayers = new ArrayList<String>();
		Hashtable<String, List<Card>> cards = new Hashtable<String, List<Card>>();
		Hashtable<String, Long> currentBet = new Hashtable<String, Long>();
		Hashtable<String, Long> checkCount = new Hashtable<String, Long>();
		timeStamp = response.getInt(5);
		roundId = response.getString(6);
		// Each player entry holds name, cards, bet and win in that order; cards are read directly
		// as JSON arrays, unlike onDealCards, which reparses each card from its string form.
		for (int i = 0; i < listplayers.length(); i++) {
			JSONArray player = listplayers.getJSONArray(i);

			String userName = player.getString(0);
			List<Card> listCards = new ArrayList<Card>();
			JSONArray localCards = player.getJSONArray(1);
			for (int j = 0; j < localCards.length(); j++) {
				Card card = new Card(localCards.getJSONArray(j));
				listCards.add(card);
			}
			long bet = player.getLong(2);
			long win = player.getLong(3);
			listPlayers.add(userName);
			cards.put(userName, listCards);
			currentBet.put(userName, bet);
			checkCount.put(userName, win);
		}
		boolean isMeDealer = dealer.equals(app.getUserInfo().name);
		// loop records whether the local player is among this round's players; the timeout comes
		// from getTimeout, not from the push.
		boolean loop = listPlayers.contains(app.getUserInfo().name);
		long timeout = getTimeout();
		String newDealer = dealer;
		final Hashtable<String, Long> t_CurrentBet = currentBet;
		final Hashtable<String, Long> t_CheckCount = checkCount;
		final Hashtable<String, List<Card>> t_Cards = cards;
		final ArrayList<String> t_ListPlayers = listPlayers;

		final long server = timeout;
		runOnUiThread(new PushBetInfoTask(this, newDealer, server, loop, isMeDealer, t_CheckCount, t_CurrentBet, t_ListPlayers, t_Cards));

	}

	/**
	 * receiving message from server PLAYER LEFT
	 * 
	 * @param response
	 * @throws JSONException
	 */
	@Override
	protected final void onPlayerLeft(GameDataResponse response) throws JSONException {
		String v_UserName = response.getString(0);
		// The sell-dealer prompt appears only when someone else left and the local player is
		// seated.
		if (!v_UserName.equals(this.app.getUserInfo().name) && seats.containsKey(this.app.getUserInfo().name)) {
			runOnUiThread(new SellDealerTask(this, v_UserName));
		}
	}

	@Override
	protected final void onSeatMessage(final GameDataResponse response) throws JSONException {
		// receiving player message
		final String seatId = response.getString(0);
		// Index 1 is read as an int and widened to long; index 2 is not read.
		long userId = response.getInt(1);
		final String message = response.getString(3);
		runOnUiThread(new SeatUpdateTask(this, seatId, userId, message));
	}

	@Override
	protected final void showWinners(final JSONArray data) throws JSONException {

		String n_table = data.getString(7);

		// Winners are shown only when the table name at index 7 matches this room.
		if (isSameRoom(n_table)) {
			final JSONArray t_Windata = data;
			runOnUiThread(new PlayerTurnTask(this, t_Windata));
		}
	}

}
