package com.ixnevan.object;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One playing card as the server sends it: a JSON array [rank, suit]. Rank runs 1 (ace) to 13
 * (king) and suit 0 to 3; a card dealt face down to another player comes with a rank below 1.
 * The card travels inside tables given as Intent extras, so it is Serializable.
 */
public class Card implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int rank;
	private final int suit;

	public Card(int rank, int suit) {
		this.rank = rank;
		this.suit = suit;
	}

	public Card(JSONArray data) throws JSONException {
		this(data.getInt(0), data.getInt(1));
	}

	/**
	 * Reads a list of cards, each one a [rank, suit] array.
	 */
	public static Card[] fromJsonArray(JSONArray data) throws JSONException {
		Card[] cards = new Card[data.length()];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new Card(data.getJSONArray(i));
		}
		return cards;
	}

	/**
	 * The card's first wire field, as the requests send it back.
	 */
	public final int getId() {
		return rank;
	}

	public final int getRank() {
		return rank;
	}

	public final int getSuit() {
		return suit;
	}

	/**
	 * Key of this card in the views' tables: equal for equal rank and suit.
	 */
	public final String getKey() {
		return rank + "_" + suit;
	}

	public final boolean isHidden() {
		return rank < 1;
	}

	public final boolean isValid() {
		return rank >= 1 && rank <= 13 && suit >= 0 && suit <= 3;
	}

	public final boolean isSame(Card other) {
		return other != null && other.rank == rank && other.suit == suit;
	}

	/**
	 * The wire form, e.g. "[12,3]"; requests parse it back with new JSONArray(card.toString()).
	 */
	@Override
	public String toString() {
		return "[" + rank + "," + suit + "]";
	}
}
