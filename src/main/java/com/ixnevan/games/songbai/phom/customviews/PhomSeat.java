package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.game.GameCardShowGroup;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.xocdia88.usdeveloper.R;

/**
 * Seat of Phom: a four-seat card game seat with the shown-card group for laid-down melds; Tien Len's seat is one
 * too. It uses the Lieng slot layouts, but for slots 1 and 3.
 */
public class PhomSeat extends LiengSeat {
	/**
	 * Cards in a line of each slot's row: a long play (or a Phom round's discards and melds) goes on in lines under
	 * it, clear of the seats beside it and of our hand.
	 */
	private static final int[] COLUMNS = { 4, 3, 5, 3 };
	int columns;

	public PhomSeat(Context context) {
		super(context);
	}

	public PhomSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhomSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void findViews() {
		GameCardShowGroup row = (GameCardShowGroup) findViewById(R.id.cardshowgroup);
		if (row != null) {
			row.setColumns(columns);
		}
		if (slot == 3) {
			// on the right, the seat's box keeps its place however wide a bubble makes the seat
			((RelativeLayout.LayoutParams) getChildAt(0).getLayoutParams()).addRule(ALIGN_PARENT_RIGHT);
		}
		super.findViews();
	}

	/**
	 * At slot 3, on the right, a bubble ends at the seat's right edge: past it, the bubble would widen the seat and
	 * move it left, its lines over slot 0's.
	 */
	@Override
	protected int[] computeBubblePosition(int width, int height) {
		int[] position = super.computeBubblePosition(width, height);
		if (slot == 3) {
			position[0] = Math.max(0, getWidth() - width);
		}
		return position;
	}

	/**
	 * Slot 3 stands on the right, where the four-seat tables show its empty seat (GameSeatHolderView), with its
	 * cards left of the box: Lieng's slot 3, at the bottom left, lies over our hand. Slot 1 keeps its name and cash
	 * under its box, where its lines of cards don't push them onto slot 2; slot 0 stands right of those lines, and
	 * slot 2 a little higher, so that its lines end above the table line.
	 */
	@Override
	protected void onClear() {
		super.onClear();
		columns = slot >= 0 && slot < COLUMNS.length ? COLUMNS[slot] : 0;
		if (slot == 0) {
			avatarParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimen89);
		} else if (slot == 1) {
			layoutId = R.layout.game_seat_column_cards_right;
			avatarParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen49);
		} else if (slot == 2) {
			avatarParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen136);
		} else if (slot == 3) {
			layoutId = R.layout.game_seat_cards_left;
			avatarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			avatarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			avatarParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.phom_player_1_3_margin_top),
					getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness), 0);
		}
	}
}
