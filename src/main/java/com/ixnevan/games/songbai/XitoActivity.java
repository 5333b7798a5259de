package com.ixnevan.games.songbai;

import com.ixnevan.api.request.CardOpenRequest;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

/**
 * Xi To (five-card stud) table. It plays the betting round of PokerActivity on the XTO command on
 * the five-seat table: two cards face down, then one face-up card a street (push 0 gives each
 * seat's cards as we may see them); a tap on one of our own cards opens it (XTO 6 [rank, suit]).
 */
public class XitoActivity extends PokerActivity {

	@Override
	protected SeatGeneral addSeat(String id, long chips, long cash, int position, String avatarUrl,
			String giftJson, boolean active) {
		SeatGeneral seat = super.addSeat(id, chips, cash, position, avatarUrl, giftJson, active);
		if (id.equals(app.getUserInfo().name) && seat instanceof LiengSeat) {
			((LiengSeat) seat).setCardListener(new XitoOpenCardListener(this));
		}
		return seat;
	}

	/** Opens one of our cards to the table. */
	void openCard(Card card) {
		try {
			CardOpenRequest.sendOpenCard(callback, card);
		} catch (JSONException e) {
			AppLog.logError("XitoActivity", "Error:" + e.getMessage(), e);
		}
	}
}
