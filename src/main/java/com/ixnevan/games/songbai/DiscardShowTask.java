package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;

/**
 * A card a player put on the table shows in front of that player's seat; our own hand loses it.
 */
final class DiscardShowTask implements Runnable {
	final BaiToActivity activity;
	final String playerId;
	final Card card;

	DiscardShowTask(BaiToActivity activity, String playerId, Card card) {
		this.activity = activity;
		this.playerId = playerId;
		this.card = card;
	}

	@Override
	public final void run() {
		SeatGeneral seat = activity.seats.get(playerId);
		if (!(seat instanceof LiengSeat)) {
			return;
		}
		if (playerId.equals(activity.app.getUserInfo().name)) {
			for (int i = 0; i < activity.pendingCards.size(); i++) {
				if (activity.pendingCards.get(i).isSame(card)) {
					activity.pendingCards.remove(i);
					break;
				}
			}
			new OwnHandTask(activity).run();
		} else {
			((LiengSeat) seat).dealCardNow(card, false, false);
		}
	}
}
