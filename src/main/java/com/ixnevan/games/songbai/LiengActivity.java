/*
 * Client for the Lieng table. It converts between server seat positions and on-screen slots for a
 * 9-seat layout or a 10-slot layout that uses every second slot, refills empty slots with
 * placeholders, and swaps in a fresh table description on each update. A deal push (flag 0)
 * updates the cards and queues turn and deal tasks, then holds the pushing thread on lock until
 * notified.
 */
package com.ixnevan.games.songbai;

import android.os.Bundle;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

public class LiengActivity extends BaiToActivity {

	final String tag = "LiengActivity";
	long roundStartTime = 0, roundEndTime = 0;
	int turnIndex = 0;
	String lastRequest = "";

	// Marks the round as running.
	static boolean markRoundActive(LiengActivity activity) {
		activity.roundActive = true;
		return true;
	}

	@Override
	final public void onTableData(JSONArray data) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.game_lieng;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			if (false) {
				throw (GameException) null;
			}
			this.bindViews();
			this.setupTable();
			this.setupListeners();
		} catch (GameException e) {
			AppLog.logError(getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
		}
	}

	@Override
	final protected int mapSeatIndex(SeatGeneral currentUser, int position) {
		int index = 0;
		if (this.seatCount == 9) {// table small 9 seats
			index = super.mapSeatIndex(currentUser, position);
		} else {// table big 10 seats
			index = (position - currentUser.position) * 2 + currentUser.getSlot();
			index = Math.abs(index < 0 ? index + 10 : index);
			index = index % 10;
		}
		return index;
	}

	@Override
	final protected int mapSlotIndex(SeatGeneral currentUser, int index) {
		int slot = 0;
		if (this.seatCount == 9) {
			slot = super.mapSlotIndex(currentUser, index);
		} else {
			slot = ((index / 2) - (currentUser.slot / 2)) + currentUser.position;
			slot = Math.abs(slot < 0 ? slot + this.seatCount : slot) % this.seatCount;
		}
		return slot;
	}

	@Override
	protected void adjustTableLayout() {
		// Centres a board of height dimen320 vertically, then pushes it down by dimen40: on an 800
		// px screen with those at 320 and 40 px, the top margin is 240 + 40 = 280.
		Display display = getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
		int boardHeight = getResources().getDimensionPixelOffset(R.dimen.dimen320);
		int remain = height - boardHeight;
		int padding = remain / 2;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.tableView.getLayoutParams();
		padding += getResources().getDimensionPixelOffset(R.dimen.dimen40);
		params.setMargins(0, padding, 0, 0);
	}

	@Override
	public void refreshSeats() {

		seatHolderView.removeAllSeats();

		int exists = this.seats.containsKey(this.app.getUserInfo().name) ? 1 : 0;

		int[] slots = new int[seatCount];
		for (int i = 0; i < this.seatCount; i++) {
			// The step is 8/seatCount + 1 in integer maths: 9 seats use every slot from 0 to 8,
			// while 5 seats use 0, 2, 4, 6 and 8. Occupied slots are then marked -1, and each
			// other slot gets a placeholder told whether the local player is seated.
			slots[i] = i * (8 / this.seatCount + 1);
		}

		final Enumeration<SeatGeneral> elements = seats.elements();
		while (elements.hasMoreElements()) {
			SeatGeneral nextElement = elements.nextElement();
			int k = nextElement.slot / (8 / this.seatCount + 1);
			slots[k] = -1;
		}

		for (int i = 0; i < this.seatCount; i++) {

			if (slots[i] == -1) {
				continue;
			}

			int slotID = slots[i];

			showSeat(slotID, exists);
		}
	}

	@Override
	protected void bindViews() {

		super.bindViews();

		cardController = (GameCardControllerLieng) findViewById(R.id.gamesendcard);
		cardController.attach(getWindowManager());

		this.seatHolderView.setGameType("LIENG");

	}

	@Override
	protected void onTableUpdate(JsonResponse response) throws JSONException {
		GameTable tmp = GameTableFactory.createTable(response.getJSONArray("ok"), true, this.gameType);
		// When the new table has a summary, extraTag and note are carried over from the previous
		// table before it is replaced.
		if (tmp.summary != null) {
			tmp.extraTag = currentTable.extraTag;
			tmp.note = currentTable.note;
		}
		currentTable = tmp;
		applyTable(currentTable);
		if (isMultiBetAllowed()) {
			this.showTurnAction();
		}
	}

	@Override
	public void handleServerPush(GameDataResponse response) throws JSONException {
		super.handleServerPush(response);
		// Every push goes to the base class first; only flag 0 gets extra work here.
		int flag = response.flag;
		switch (flag) {
		case 0:
			handleDealPush(response);
			synchronized (lock) {
				try {
					// Waits with no timeout until lock is notified, after the base class has
					// handled the push.
					lock.wait();
				} catch (InterruptedException e) {
					AppLog.logError(tag, "Error:" + e.getMessage(), e);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The prize is saved before the turn task is queued, and the cards at 2 go to updateCards on
	 * this thread, between the turn and deal tasks, which run in that order on handler.
	 */
	protected void handleDealPush(final GameDataResponse response) throws JSONException {
		lastPrize = this.currentTable.prize;
		this.waitingResult = false;
		handler.post(new LiengTurnTask(this, response));

		JSONArray cards = response.getJSONArray(2);
		updateCards(cards);

		handler.post(new LiengDealCardsTask(this, cards, response));

	}

}
