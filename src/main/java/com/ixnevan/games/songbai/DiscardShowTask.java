package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.GameCardShowGroup;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;

import java.util.ArrayList;

/**
 * A card a player put on the table (or none: the player's cards on the table changed): our own hand loses it, and
 * the player's cards on the table (HandGameActivity.tableCards, then its melds) show in front of that player's seat,
 * ours in the table's middle, our melds beside our hand.
 */
final class DiscardShowTask implements Runnable {
	final HandGameActivity activity;
	final String playerId;
	final Card card;

	DiscardShowTask(HandGameActivity activity, String playerId, Card card) {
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
		ArrayList<Card> shown = activity.onTable(playerId);
		if (shown.isEmpty() && activity.melds(playerId).isEmpty()) {
			// no card of the last round before the seat (a new round): its name again in place of "WINNER"
			seat.refreshName();
		}
		if (playerId.equals(activity.app.getUserInfo().name)) {
			for (int i = 0; card != null && i < activity.pendingCards.size(); i++) {
				if (activity.pendingCards.get(i).isSame(card)) {
					activity.pendingCards.remove(i);
					new OwnHandTask(activity).run();
					break;
				}
			}
			show(activity.ownTableCards, shown);
			show(activity.ownMelds, activity.melds(playerId));
		} else {
			((LiengSeat) seat).clearAll();
			shown.addAll(activity.melds(playerId));
			for (Card c : shown) {
				((LiengSeat) seat).dealCardNow(c, false, false);
			}
		}
	}

	private static void show(GameCardShowGroup group, ArrayList<Card> cards) {
		if (group != null) {
			group.removeAllCards();
			for (Card c : cards) {
				group.addCard(c, false, null);
			}
		}
	}
}
