package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;

import com.ixnevan.object.Card;

import java.util.ArrayList;

/**
 * Our own Phom seat: a tap on a card of the hand selects it, a second tap unselects it; the
 * selected cards are the ones the discard and lay-down actions send.
 */
public class PlayerSeat extends PhomSeat {

	final ArrayList<Card> selectedCards = new ArrayList<Card>();
	boolean selectable = true;

	public PlayerSeat(Context context) {
		super(context);
		setCardListener(new CardToggleListener(this));
	}

	/** The selected cards, in the order they were tapped. */
	public final ArrayList<Card> getSelectedCards() {
		return new ArrayList<Card>(selectedCards);
	}

	public final void clearSelection() {
		selectedCards.clear();
	}

	/** Switches card selection on or off; switching clears the current selection. */
	public final void setCardsSelectable(boolean selectable) {
		this.selectable = selectable;
		selectedCards.clear();
	}

	final void toggle(Card card) {
		if (!selectable) {
			return;
		}
		for (int i = 0; i < selectedCards.size(); i++) {
			if (selectedCards.get(i).isSame(card)) {
				selectedCards.remove(i);
				return;
			}
		}
		selectedCards.add(card);
	}
}
