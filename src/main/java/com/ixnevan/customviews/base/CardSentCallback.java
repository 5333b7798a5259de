package com.ixnevan.customviews.base;

/**
 * Told when a card sent to a seat has arrived, with the id of the player at that seat.
 */
public interface CardSentCallback {
	void onCardSent(String playerId);
}
