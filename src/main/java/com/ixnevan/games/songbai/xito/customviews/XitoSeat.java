package com.ixnevan.games.songbai.xito.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.xocdia88.usdeveloper.R;

/**
 * Seat of Xito (Xì Tố): its cards are dealt face up, so when the player folds the shown cards fade instead of the face-down ones.
 * It uses the nine Lieng slot layouts, but for slots 0, 3 and 4: slot 0's cards go under the chip's place (its five
 * cards would not fit beside the box), slot 3's beside its box and slot 4 on the right, above the action buttons, so
 * that a full table (five seats) keeps every seat's cards, name and cash apart.
 */
public class XitoSeat extends LiengSeat {

	public XitoSeat(Context context) {
		super(context);
	}

	public XitoSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XitoSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onClear() {
		super.onClear();
		if (slot == 0) {
			layoutId = R.layout.game_xito_seat_0;
		} else if (slot == 3) {
			layoutId = R.layout.game_xito_seat_3;
		} else if (slot == 4) {
			layoutId = R.layout.game_xito_seat_4;
		}
	}
}
