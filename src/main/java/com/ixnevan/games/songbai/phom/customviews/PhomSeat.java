package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;

/**
 * Seat of Phom: a four-seat card game seat with the shown-card group for laid-down melds.
 * It uses the Lieng slot layouts.
 */
public class PhomSeat extends LiengSeat {

	public PhomSeat(Context context) {
		super(context);
	}

	public PhomSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhomSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
