package com.ixnevan.games.songbai.xito.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.xocdia88.usdeveloper.R;

/**
 * Seat of Xito (Xì Tố): its cards are dealt face up, so when the player folds the shown cards fade instead of the face-down ones.
 * It uses the nine Lieng slot layouts, but for slot 0, whose cards go under the chip's place: its five cards would
 * not fit beside the box.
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
		}
	}
}
