package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

/**
 * Seat of Tien Len: a four-seat card game seat; played cards are shown in the seat's card group.
 * It is placed as Phom's seat.
 */
public class TienlenSeat extends PhomSeat {

	public TienlenSeat(Context context) {
		super(context);
	}

	public TienlenSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TienlenSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
