package com.ixnevan.customviews.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.lieng.customviews.CardSelectListener;
import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

/**
 * The face-up cards of one seat (R.id.cardshowgroup): one row of medium cards, each one spacing
 * to the right of the one before; with a number of columns set, a longer row goes on in lines one
 * row spacing under the last, which leave each card's corner in view. A tap on a card goes to the
 * select listener.
 */
public class GameCardShowGroup extends RelativeLayout {
	private final ArrayList<CardView> cardViews = new ArrayList<CardView>();
	private RelativeLayout cardContainer;
	private CardSelectListener listener;
	/** Cards in a line (0: the row is one line). */
	private int columns;

	public GameCardShowGroup(Context context) {
		super(context);
		inflateLayout();
	}

	public GameCardShowGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public GameCardShowGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.game_card_show_group, this);
		cardContainer = (RelativeLayout) findViewById(R.id.RelativeLayout1);
	}

	public final void setCardSelectListener(CardSelectListener listener) {
		this.listener = listener;
	}

	public final void setColumns(int columns) {
		this.columns = columns;
	}

	final void onCardClicked(CardView view) {
		if (listener != null) {
			listener.onCardSelected(view.getCard());
		}
	}

	/**
	 * Adds the card at the end of the row. Animated, it is shown face down and turned over; the
	 * flip listener is told when the face shows.
	 */
	public final void addCard(Card card, boolean animate, CardFlipListener flipListener) {
		if (card == null) {
			return;
		}
		CardView view = new CardView(getContext());
		view.size = 1;
		view.column = cardViews.size();
		view.row = columns > 0 ? view.column / columns : 0;
		RelativeLayout.LayoutParams params = CardImages.getMediumCardLayoutParams(getContext());
		params.leftMargin = (view.column - view.row * columns) * getResources().getDimensionPixelOffset(R.dimen.CardShowMediumSpacing);
		params.topMargin = view.row * getResources().getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing);
		view.setLayoutParams(params);
		view.setOnClickListener(new ShowGroupCardClickListener(this, view));
		view.setFlipListener(flipListener);
		cardViews.add(view);
		cardContainer.addView(view);
		// An animated card starts from its back; otherwise the face shows at once.
		view.setCard(card, animate, true);
	}

	/**
	 * A dealt card: added after delayMillis (0 adds it now).
	 */
	public final void deal(Card card, boolean animate, CardFlipListener flipListener, int delayMillis) {
		if (delayMillis <= 0) {
			addCard(card, animate, flipListener);
		} else {
			postDelayed(new DealCardRunnable(this, card, animate, flipListener), delayMillis);
		}
	}

	/** Marks the cards of the row that are in the list (a selection) and unmarks the others. */
	public final void mark(ArrayList<Card> marked) {
		for (CardView view : cardViews) {
			boolean in = false;
			for (Card card : marked) {
				in |= card.isSame(view.getCard());
			}
			view.setMarked(in);
		}
	}

	public final void removeAllCards() {
		for (CardView view : cardViews) {
			view.clearAnimation();
		}
		cardContainer.removeAllViews();
		cardViews.clear();
	}

	public final void clear() {
		removeAllCards();
	}

	/**
	 * Empties the row and shows the group at full opacity again.
	 */
	public final void reset() {
		removeAllCards();
		clearAnimation();
		setVisibility(VISIBLE);
	}

	/**
	 * Screen point where the next card of the row goes.
	 */
	public final int[] getCardLocation() {
		int[] location = getLocation();
		int line = columns > 0 ? cardViews.size() / columns : 0;
		location[0] += (cardViews.size() - line * columns) * getResources().getDimensionPixelOffset(R.dimen.CardShowMediumSpacing);
		location[1] += line * getResources().getDimensionPixelOffset(R.dimen.CardShowMediumRowSpacing);
		return location;
	}

	/**
	 * Screen point of this group's top-left corner.
	 */
	public final int[] getLocation() {
		int[] location = new int[2];
		getLocationOnScreen(location);
		return location;
	}
}
