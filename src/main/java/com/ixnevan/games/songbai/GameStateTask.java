package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Table state: [waiting (nonzero while the table waits for players), seconds left, dealer,
 * [[player, [[card]...], bet, cash], ...], round id, pot, player whose turn it is]. While the table
 * waits, the countdown and the controls are closed; otherwise the running round is shown: the
 * dealer, the cards, bets and cash of its players, the countdown (Bai Cao, Ba Cay, Chuong) or the
 * pot and the turn (Lieng).
 */
final class GameStateTask implements Runnable {
	final BaiToActivity activity;
	final boolean waiting;
	final JSONArray data;

	GameStateTask(BaiToActivity activity, boolean waiting, JSONArray data) {
		this.activity = activity;
		this.waiting = waiting;
		this.data = data;
	}

	@Override
	public final void run() {
		BaiCaoActivity baiCao = activity instanceof BaiCaoActivity ? (BaiCaoActivity) activity : null;
		if (waiting) {
			if (baiCao != null) {
				baiCao.resetCountdown();
			}
			return;
		}
		try {
			String dealer = data.getString(2);
			JSONArray rows = data.getJSONArray(3);
			activity.roundId = data.getString(4);
			activity.potAmount = data.getLong(5);
			ArrayList<String> ids = new ArrayList<String>();
			Hashtable<String, ArrayList> cards = new Hashtable<String, ArrayList>();
			Hashtable<String, Long> bets = new Hashtable<String, Long>();
			Hashtable<String, Long> cash = new Hashtable<String, Long>();
			// a face-down card ([0,0]) holds its place as at a deal (reserveCard): the shown hand takes it up
			ArrayList<String> faceDown = new ArrayList<String>();
			for (int i = 0; i < rows.length(); i++) {
				JSONArray row = rows.getJSONArray(i);
				String id = row.getString(0);
				ArrayList<Card> hand = new ArrayList<Card>();
				for (int j = 0; j < row.getJSONArray(1).length(); j++) {
					Card card = new Card(row.getJSONArray(1).getJSONArray(j));
					if (card.isHidden()) {
						faceDown.add(id);
					} else {
						hand.add(card);
					}
				}
				ids.add(id);
				cards.put(id, hand);
				bets.put(id, row.getLong(2));
				cash.put(id, row.getLong(3));
			}
			String me = activity.app.getUserInfo().name;
			if (baiCao != null) {
				new RoundStateUpdateTask(baiCao, dealer, data.getLong(1), ids.contains(me), dealer.equals(me), cash,
						bets, ids, cards).run();
			}
			// the others' face-down cards, once the seats are rebuilt
			for (String id : faceDown) {
				if (activity.seats.get(id) instanceof LiengSeat) {
					((LiengSeat) activity.seats.get(id)).reserveCard();
				}
			}
			if (baiCao != null) {
				return;
			}
			// Lieng: the dealer mark, the hands (ours face up), the bets and the turn
			activity.dealerId = dealer;
			for (int i = 0; i < ids.size(); i++) {
				SeatGeneral seat = activity.seats.get(ids.get(i));
				if (!(seat instanceof LiengSeat)) {
					continue;
				}
				LiengSeat liengSeat = (LiengSeat) seat;
				liengSeat.setActive(true);
				liengSeat.setDealer(ids.get(i).equals(dealer));
				for (Object card : cards.get(ids.get(i))) {
					liengSeat.dealCardNow((Card) card, false, true);
				}
				seat.setCash(cash.get(ids.get(i)));
				if (activity.chipController != null) {
					activity.chipController.updateChips(bets.get(ids.get(i)), seat);
				}
			}
			activity.showPot("", 0);
			if (data.getString(6).length() > 0) {
				activity.showTurnTimer(data.getString(6), data.getLong(1));
			}
		} catch (JSONException e) {
			AppLog.logError("GameStateTask", "Error:" + e.getMessage(), e);
		}
	}
}
