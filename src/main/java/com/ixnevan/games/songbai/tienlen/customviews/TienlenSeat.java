package com.ixnevan.games.songbai.tienlen.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;

/**
 * Seat of Tien Len: a four-seat card game seat; played cards are shown in the seat's card group.
 * It uses the Lieng slot layouts.
 */
public class TienlenSeat extends LiengSeat {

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
