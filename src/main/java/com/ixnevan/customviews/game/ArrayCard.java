/*
 * Lays out card views in rows inside an inflated container and animates them when a card leaves a
 * row. insertCard creates a CardView, appends it to a row list and indexes it by card key.
 * rebuildLayout then re-adds every view to the container in row order, so addCard and addCards
 * always pair the two steps. Each view's margins come from computeOffsets, which multiplies the
 * loaded spacings by the view's column and row and swaps the axes in VERTICAL orientation. The
 * rows list is the lock shared by insertCard, rebuildLayout, clear and removeCard.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.lieng.customviews.CardSelectListener;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class ArrayCard extends RelativeLayout {
	private static final int LARGE = 0;
	private static final int MEDIUM = 1;
	private static final int HORIZONTAL = 0;
	private static final int VERTICAL = 1;
	private RelativeLayout cardContainer;

	/**
	 * Maps each card key to its CardView, so removeCard, refresh and getCardLocation can find a
	 * view without scanning the rows.
	 */
	protected Hashtable cardViews;
	/**
	 * Holds one ArrayList of CardViews per row; a view's index in its list matches its column at
	 * the moment it is inserted.
	 */
	protected ArrayList rows;

	Handler handler = new Handler();

	private int largeHSpacing = 0;
	private int largeVSpacing = 0;
	private int mediumHSpacing = 0;
	private int mediumVSpacing = 0;
	private int largeWidth = 0;
	private int largeHeight = 0;
	private int mediumWidth = 0;
	private int mediumHeight = 0;
	private int orientation = 0;
	CardSelectListener listener;

	public ArrayCard(Context context) {
		super(context);
		cardViews = new Hashtable();
		rows = new ArrayList();

		inflateLayout();
		loadDimensions();
	}

	public ArrayCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		cardViews = new Hashtable();
		rows = new ArrayList();

		inflateLayout();

		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.ARRAY_CARD, 0, 0);
		// Reads the styleable attribute at index 2 as the orientation, keeping HORIZONTAL (0) when
		// the attribute is absent.
		orientation = a.getInt(2, orientation);
		a.recycle();

		loadDimensions();
	}

	/**
	 * Builds params sized for LARGE or MEDIUM cards, with left and top margins from
	 * computeOffsets; size must be one of those two values.
	 */
	final RelativeLayout.LayoutParams createLayoutParams(int size, int column,
			int row) {
		RelativeLayout.LayoutParams l = null;

		switch (size) {
		case LARGE:
			l = new RelativeLayout.LayoutParams(largeWidth, largeHeight);
			break;

		case MEDIUM:
			l = new RelativeLayout.LayoutParams(mediumWidth, mediumHeight);
			break;
		}

		int[] offsets = computeOffsets(size, column, row);
		l.setMargins(offsets[0], offsets[1], 0, 0);

		return l;

	}

	private void insertCard(Card card, int row) {
		synchronized (rows) {
			if (card == null) {
				AppLog.logWithoutException("ArrayCard_JSMITH",
						"receiveCard: card is null");
				return;
			}

			CardView v = new CardView(getContext());
			if(listener != null)
				v.setOnClickListener(new CardClickListener(this, v));

			v.setLayoutParams(CardImages.getLayoutParams(getContext()));

			// A new row is created only when row equals the current row count, so row must be at
			// most one past the last row; ArrayList.add throws for a larger index.
			if (rows.size() <= row) {
				rows.add(row, new ArrayList());
			}

			// The new card takes the next free column, so with two cards already in the row it
			// gets column 2.
			int column = ((ArrayList) rows.get(row)).size();

			v.setLayoutParams(createLayoutParams(MEDIUM, column, row));
			v.size = MEDIUM;

			v.setCard(card);
			v.column = column;
			v.row = row;

			((ArrayList) rows.get(row)).add(v);
			// A key that is already present replaces its map entry, while the earlier view stays
			// in its row list.
			cardViews.put(card.getKey(), v);

		}
	}

	/**
	 * Returns margins in pixels. In HORIZONTAL, x is the horizontal spacing times column and y is
	 * the row spacing times row. In VERTICAL, the final swap puts x at horizontal spacing times
	 * row and y at row spacing times column. With medium spacings 20 and 40, column 2 and row 1
	 * give (40, 40) horizontally and (20, 80) vertically.
	 */
	private int[] computeOffsets(int size, int column, int row) {
		int[] offsets = new int[2];

		switch (size) {
		case LARGE:
			switch (orientation) {
			case HORIZONTAL:
				offsets[0] = largeHSpacing;
				offsets[1] = largeVSpacing;
				break;
			case VERTICAL:
				offsets[0] = largeVSpacing;
				offsets[1] = largeHSpacing;
				break;
			}
			break;

		case MEDIUM:
			switch (orientation) {
			case HORIZONTAL:
				offsets[0] = mediumHSpacing;
				offsets[1] = mediumVSpacing;
				break;
			case VERTICAL:
				offsets[0] = mediumVSpacing;
				offsets[1] = mediumHSpacing;
				break;
			}
			break;
		}

		offsets[0] *= column;
		offsets[1] *= row;

		if (orientation == VERTICAL) {
			int t = offsets[0];
			offsets[0] = offsets[1];
			offsets[1] = t;
		}

		return offsets;
	}

	/**
	 * Adds this view's own screen position to the slot offset, so the difference of two results
	 * cancels that position, as removeCard relies on.
	 */
	private int[] getScreenOffsets(int size, int column, int row) {
		int[] offsets = computeOffsets(size, column, row);
		int[] temp = new int[2];
		getLocationOnScreen(temp);

		offsets[0] = offsets[0] + temp[0];
		offsets[1] = offsets[1] + temp[1];

		return offsets;
	}

	private void loadDimensions() {
		// The fields start at 0, so the first call always loads; later calls reload only while one
		// of the six checked values is still zero.
		if (largeHSpacing == 0 || largeVSpacing == 0 || mediumHSpacing == 0
				|| mediumVSpacing == 0 || largeWidth == 0 || largeHeight == 0) {
			largeHSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowLargeSpacing);
			largeVSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowLargeRowSpacing);
			mediumHSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowMediumSpacing);
			mediumVSpacing = getResources().getDimensionPixelOffset(
					R.dimen.CardShowMediumRowSpacing);
			largeWidth = getResources().getDimensionPixelOffset(
					R.dimen.cardlarge_width);
			largeHeight = getResources().getDimensionPixelOffset(
					R.dimen.cardlarge_height);
			mediumWidth = getResources().getDimensionPixelOffset(
					R.dimen.cardmed_width);
			mediumHeight = getResources().getDimensionPixelOffset(
					R.dimen.cardmed_height);
		}
	}

	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService("layout_inflater");
		inflater.inflate(R.layout.game_card_show_group, this);
		cardContainer = (RelativeLayout) findViewById(R.id.RelativeLayout1);
	}

	private void rebuildLayout() {
		// Every view is detached first, so each one can be added again without already having a
		// parent.
		cardContainer.removeAllViews();
		synchronized (rows) {
			for (Object o : rows) {
				ArrayList row = (ArrayList) o;

				for (Object oo : row) {
					cardContainer.addView((View) oo);
				}
			}
		}
	}

	/**
	 * Empties the container, the key map and all rows, and turns any exception into a
	 * GameException.
	 */
	public final void clear() throws GameException {
		synchronized (rows) {
			try {
				cardContainer.removeAllViews();
				cardViews.clear();
				rows.clear();
			} catch (Exception ex) {
				throw new GameException(
						"Exception at ArrayCard.removAllCard()");
			}

		}
	}

	public final void removeCard(Card card) throws GameException {
		synchronized (rows) {
			if (card == null) {
				AppLog.logWithoutException("ArrayCard_JSMITH",
						"removeCard: card is null");
				return;
			}

			try {
				// A card whose key has no view here is ignored.
				CardView v = (CardView) cardViews.get(card.getKey());
				if (v != null) {
					ArrayList row = (ArrayList) rows.get(v.row);
					row.remove(v);
					v.clearAnimation();
					cardContainer.removeView(v);

					cardViews.remove(card.getKey());

					// After the removal, a column equal to the row size means the removed card was
					// the last one, so nothing has to slide. With three cards, removing column 2
					// leaves size 2 and skips the animation.
					if (v.column != row.size()) {
						int[] from = getScreenOffsets(v.size, v.column + 1,
								v.row);
						int[] to = getScreenOffsets(v.size, v.column, v.row);

						// Turns both positions into a relative move of one slot back, for example
						// (-20, 0) for a horizontal medium spacing of 20, starting from each
						// card's current place.
						to[0] = to[0] - from[0];
						to[1] = to[1] - from[1];
						from[0] = 0;
						from[1] = 0;

						for (Object o : row) {
							CardView vv = (CardView) o;

							// The cards to the right still hold their old columns, all above
							// v.column, so each of them gets the same slide.
							if (vv.column >= v.column) {
								TranslateAnimation translate = new TranslateAnimation(
										from[0], to[0], from[1], to[1]);
								translate
										.setDuration(getResources()
												.getInteger(
														R.integer.SendingPlayingCardDuration));
								translate
										.setAnimationListener(new CardAnimationListener(
												this, vv));
								vv.startAnimation(translate);
							}
						}
					}
				}
			} catch (Exception ex) {
				throw new GameException(
						"Exception at ArrayCard.removeCard()");
			}
		} // end synchronized
	}

	/**
	 * Inserts one card and rebuilds the container so the new view is shown.
	 */
	public final void addCard(Card card, int row) {
		insertCard(card, row);
		rebuildLayout();
	}

	/**
	 * Inserts every card into the same row before a single rebuild; insertCard logs and skips null
	 * entries.
	 */
	public final void addCards(Card[] card, int row) {
		for (int i = 0; i < card.length; i++) {
			insertCard(card[i], row);
		}

		rebuildLayout();
	}

	/**
	 * Recomputes layout params for each indexed view from its stored size, column and row, without
	 * touching the row lists.
	 */
	public final void refresh() {
		Enumeration enu = cardViews.elements();
		while (enu.hasMoreElements()) {
			CardView cardView = (CardView) enu.nextElement();
			cardView.setLayoutParams(createLayoutParams(cardView.size,
					cardView.column, cardView.row));
		}
	}

	/**
	 * Returns the computed screen position of the card's slot rather than the view's measured
	 * location, or null when the card is null or not shown here.
	 */
	public final int[] getCardLocation(Card card) {
		if (card == null)
			return null;

		CardView v = (CardView) cardViews.get(card.getKey());
		if (v == null)
			return null;

		int[] temp = getScreenOffsets(v.size, v.column, v.row);
		if (temp == null)
			getLocationOnScreen(temp);
		return temp;
	}

	/**
	 * Predicts where the next card in row 0 will land. With no rows, or an empty first row in
	 * VERTICAL orientation, the result is this view's own position. HORIZONTAL uses the slot at
	 * column row.size() in row 0, while VERTICAL moves the last card's position down by one medium
	 * card height.
	 */
	public final int[] getNextCardLocation() {
		int[] temp = new int[2];
		CardView v;
		ArrayList row;

		if (rows.size() <= 0) {
			getLocationOnScreen(temp);
		} else {
			row = (ArrayList) rows.get(0);

			if (row.size() > 0) {
				v = (CardView) row.get(row.size() - 1);
				v.getLocationOnScreen(temp);
			} else {
				getLocationOnScreen(temp);
			}

			switch (orientation) {
			case HORIZONTAL:
				temp = getScreenOffsets(MEDIUM, row.size(), 0);
				break;

			case VERTICAL:
				temp[1] += getResources().getDimensionPixelOffset(
						R.dimen.cardmed_height);
				break;
			}
		}

		return temp;
	}

	/**
	 * Counts the rows created so far, including any that removeCard has left empty.
	 */
	public final int getRowCount() {
		return rows.size();
	}

}
