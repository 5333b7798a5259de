package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;

/**
 * Seat of Poker: the two hole cards and the bet sit in the slot's card spot.
 * It uses the nine Lieng slot layouts.
 */
public class PokerSeat extends LiengSeat {

	public PokerSeat(Context context) {
		super(context);
	}

	public PokerSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PokerSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
