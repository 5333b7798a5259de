package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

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

	/** Our hand is laid out along the bottom, above the controls, whatever our slot. */
	@Override
	protected final void onClear() {
		super.onClear();
		columns = 0;
		layoutId = R.layout.game_seat_cards_left;
		avatarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		avatarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		avatarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		avatarParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dimen40);
	}

	/** The selected cards, in the order they were tapped. */
	public final ArrayList<Card> getSelectedCards() {
		return new ArrayList<Card>(selectedCards);
	}

	public final void clearSelection() {
		selectedCards.clear();
		showSelection();
	}

	/** Switches card selection on or off; switching clears the current selection. */
	public final void setCardsSelectable(boolean selectable) {
		this.selectable = selectable;
		clearSelection();
	}

	final void toggle(Card card) {
		if (!selectable) {
			return;
		}
		for (int i = 0; i < selectedCards.size(); i++) {
			if (selectedCards.get(i).isSame(card)) {
				selectedCards.remove(i);
				showSelection();
				return;
			}
		}
		selectedCards.add(card);
		showSelection();
	}

	/** The selected cards of the hand show the mark (CardView.setMarked), the others none. */
	private void showSelection() {
		if (cardShowGroup != null) {
			cardShowGroup.mark(selectedCards);
		}
	}
}
