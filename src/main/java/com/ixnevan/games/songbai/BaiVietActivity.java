/*
 * Shared base for the seat-based card tables. It turns server JSON into seat views, stored in the
 * seats table under each user name, and places each seat at a screen slot worked out relative to
 * the local player's seat. It also drops seats whose users no longer appear in the server's lists.
 * Work arriving off the UI thread is handed over through uiHandler or runOnUiThread tasks. The
 * roundActive flag, set by startRound and cleared by onRoundEnd, decides whether seats show as
 * ready or in play, and server events reach the activity only between its registration in onStart
 * and unregistration in onDestroy.
 */
package com.ixnevan.games.songbai;

import android.widget.ImageButton;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.transport.GameEventListener;
import com.ixnevan.transport.ListenerRegistry;
import com.xocdia88.usdeveloper.R;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaiVietActivity extends BaiToActivity implements GameEventListener {

	public final int handSize = 2;
	protected GameResultAlertController resultAlert;
	protected ImageButton helpButton;
	protected int timeStamp = 0x00;

	@Override
	protected void bindViews() {
		super.bindViews();
		resultAlert = (GameResultAlertController) findViewById(R.id.gameResultAlertController);
		helpButton = (ImageButton) findViewById(R.id.buttonLock);
		helpButton.setOnClickListener(new LockClickListener(this));
	}

	protected final void addSeatFromJson(JSONArray data) throws JSONException {
		BaiVietSeat v_Seat = null;

		// userName, money, joined, state, position, avatar, shop item
		int v_T = 0;
		String v_UserName = data.getString(v_T++);
		long v_Money = data.getLong(v_T++);
		boolean isJoined = data.getBoolean(v_T++);
		int v_State = data.getInt(v_T++);
		int v_Position = data.getInt(v_T++);
		String v_AvatarName = data.getString(v_T++);
		// A reply with only six entries makes getString throw, and this empty JSON object stays,
		// so addSeat still builds a ShopItem from valid JSON.
		String v_ShopItem = "{}";
		try {
			v_ShopItem = data.getString(v_T++);
		} catch (JSONException e2) {
		}

		v_Seat = (BaiVietSeat) addSeat(v_UserName, 0L, v_Money, v_Position, v_AvatarName, v_ShopItem, true);
		if (v_Seat != null) {
			v_Seat.onSeatUpdate(false, v_UserName.equals(app.getUserInfo().name));
			v_Seat.removeObserver(seatObserver);
			// Joined players are marked joined; any other player shows as ready only while no
			// round runs and the state is 1, so state 1 during a round still shows not ready.
			if (isJoined) {
				v_Seat.setJoined(isJoined);
			} else {
				boolean v_Ready = false;
				if (!roundActive && (v_State == 1)) {
					v_Ready = true;
				}
				v_Seat.setReady(v_Ready);
			}
		}
	}

	@Override
	protected final SeatGeneral addSeat(final String userName, long time, final long money, final int position, final String avatar, final String shopItem, final boolean autohide) {
		int v_Master = 0x00;
		if (seats.isEmpty()) {
			v_Master = 0;
		} else {
			boolean v_IsExist = seats.containsKey(app.getUserInfo().name);
			if (v_IsExist) {
				SeatGeneral v_Seat = (SeatGeneral) seats.get(app.getUserInfo().name);
				v_Master = mapSeatIndex(v_Seat, position);
			} else {
				Enumeration<SeatGeneral> _enum = seats.elements();
				while (_enum.hasMoreElements()) {
					SeatGeneral seat = _enum.nextElement();
					v_Master = mapSeatIndex(seat, position);
					break;
				}
			}
		}

		final BaiVietSeat seat = createSeat(userName, v_Master);
		if (seat != null) {
			seat.removeObserver(seatObserver);
			seat.setAvatarClickListener(new AvatarClickListener(this, seat));
			seat.position = position;
			seat.setPlayer(new UserInfo(userName, money, avatar), userName.equals(app.getUserInfo().name));
			try {
				// A malformed shop item string is only logged; the seat is still shown and stored.
				ShopItem shopItem1 = new ShopItem(new JSONObject(shopItem));
				seat.showGift(shopItem1, getWindowManager());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			seat.setActive(autohide);
			seat.removeObserver(seatObserver);
			seats.put(userName, seat);
			// The placeholder at the slot is removed so the new seat takes its place; if
			// seatManager rejects the seat, onRequestDone is called with whether the local player
			// is seated.
			seatHolderView.removeSeat(v_Master);
			if (!seatManager.addSeat(seat)) {
				onRequestDone(this.gameType, tableId, seats.containsKey(this.app.getUserInfo().name));
			}
			seat.onSeatUpdate((roundActive && seat.active), (seat.playerInfo.name.equals(app.getUserInfo().name)));
		}
		return seat;
	}

	/**
	 * Every entry's first element is a user name. Parsing finishes before anything is posted, so a
	 * malformed entry posts no task at all; otherwise each seated user missing from the list gets
	 * a removal task, queued ahead of the task that syncs the remaining seats.
	 */
	public final void syncSeats(final JSONArray data) {
		try {
			final Hashtable<String, Object> userHashtable = new Hashtable<String, Object>();
			for (int i = 0; i < data.length(); i++) {
				final JSONArray entry = data.getJSONArray(i);
				userHashtable.put(entry.getString(0), new Object());
			}
			final Enumeration<String> keys = seats.keys();
			while (keys.hasMoreElements()) {
				final String user = keys.nextElement();
				if (!userHashtable.containsKey(user)) {
					uiHandler.post(new SeatRemovedTask(this, user));
				}
			}
			uiHandler.post(new SeatsSyncTask(this, data));
		} catch (JSONException e) {
			return;
		}
	}

	@Override
	public final void onPlayerRemoved(final String name, final int reason) {
		uiHandler.post(new BaiVietPlayerRemovedTask(this, name, reason));
	}

	@Override
	protected void onRoomData(JSONArray data) {
		super.onRoomData(data);
		runOnUiThread(new TableLayoutTask(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// subcribe notification from server
		ListenerRegistry.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListenerRegistry.getInstance().unregister(this);
	}

	/**
	 * Creates the seat view for a player at the given slot.
	 */
	protected abstract BaiVietSeat createSeat(final String name, final int slot);

	@Override
	public final void onRoomUpdate(final JSONArray data) throws JSONException {
		super.onRoomUpdate(data);
		// A nonzero first element ends the update once the base class has handled it; only zero
		// posts the room update task.
		int t = data.getInt(0);
		boolean isRoll = t != 0;
		if (isRoll) {
			return;
		}
		uiHandler.post(new RoomUpdateTask(this, data));
	}

	@Override
	public final void updateMoney(final long money) {
		super.updateMoney(money);
		BaiVietSeat v_Seat = (BaiVietSeat) seats.get(app.getUserInfo().name);
		if (v_Seat != null) {
			v_Seat.setCash(money);
		}
	}

	protected final boolean checkAllSeatsReady() {
		// Stops at the first seat that is neither occupied nor locked, posting one waiting-players
		// task and returning false; an empty seats table returns true.
		Enumeration elements = seats.elements();
		while (elements.hasMoreElements()) {
			BaiVietSeat seat = (BaiVietSeat) elements.nextElement();
			if (!seat.isSeatOccupied() && !seat.isLocked()) {
				uiHandler.post(new WaitingPlayersTask(this));
				return false;
			}
		}
		return true;
	}

	protected abstract void dealCards(Card[] cards);

	protected abstract void prepareTable();

	protected void startRound() {
		// begin the current round
		roundActive = true;
		uiHandler.post(new RoundStartTask(this));
	}

	@Override
	public void onRoundEnd(JSONArray data) throws JSONException {
		// Seats are synced from element 3 before the round is marked over. Type 1 posts the result
		// and, while animating, holds this thread on lock for up to 20 seconds, with an interrupt
		// just ending the wait. Element 1 then goes to the connecting dialog before the next round
		// is queued.
		syncSeats(data.getJSONArray(3));
		int type = data.getInt(0);
		roundActive = false;
		if (type == 1) {
			uiHandler.post(new BaiVietResultTask(this, data));
			if (animating) {
				synchronized (lock) {
					try {
						lock.wait(20000L);
					} catch (InterruptedException ex) {
					}
				}
			}

		}
		createConnectingDialog(data.getString(1));
		uiHandler.post(new NextRoundTask(this));
	}


}
