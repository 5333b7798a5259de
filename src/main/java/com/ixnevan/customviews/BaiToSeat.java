package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Seat of the betting ("bài tố") games (Lieng, Bai Cao, Ba Cay, Chuong, Xito): a SeatGeneral that
 * also remembers whether the player is still in the running round (isActive).
 */
public class BaiToSeat extends SeatGeneral {

	/** True while the player takes part in the running round; cleared when the seat is dimmed. */
	public boolean isActive = true;

	public BaiToSeat(Context context) {
		super(context);
	}

	public BaiToSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiToSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
