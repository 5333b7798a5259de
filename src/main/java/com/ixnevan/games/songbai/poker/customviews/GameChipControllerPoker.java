package com.ixnevan.games.songbai.poker.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.CompletionCallback;
import com.ixnevan.games.songbai.lieng.customviews.BetChip;
import com.ixnevan.games.songbai.lieng.customviews.GameChipControllerLieng;

/**
 * Chip controller of the tables where every seat keeps its bet in front of it and chips move
 * between seats and the pot (Poker, and through GameChipControllerBaiCao the Bai Cao family).
 */
public class GameChipControllerPoker extends GameChipControllerLieng {

	public GameChipControllerPoker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameChipControllerPoker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Moves a seat's chips to its bet in front of it; the amount is added to the seat's bet.
	 */
	public void moveChips(SeatGeneral from, long amount, long animationTime, CompletionCallback delegate,
			boolean canAnimate) {
		if (from != null && amount > 0) {
			showChipAnimation(getBet(from.getPlayer().name) + amount, from);
		}
		if (delegate != null) {
			delegate.onComplete();
		}
	}

	/** Flies a chip of the amount between two screen points; the seats keep their cash. */
	protected final void animateChips(int[] src, int[] dest, long amount, SeatGeneral toSeat, SeatGeneral fromSeat,
			Runnable onEnd, boolean animated) {
		animateChip(src, dest, amount, fromSeat, toSeat, fromSeat == null ? 0 : fromSeat.getCash(),
				toSeat == null ? 0 : toSeat.getCash(), new RunnableCompletion(handler, onEnd), animated);
	}

	/** Flies a chip of the amount from one seat to another and then sets both cash values. */
	protected final void animateTransfer(int[] src, int[] dest, long amount, SeatGeneral from, SeatGeneral to,
			long fromCash, long toCash, CompletionCallback delegate, boolean animated) {
		if (from == null) {
			animateChip(src, dest, amount, null, to, 0, toCash, delegate, animated);
		} else {
			animateChip(src, dest, amount, from, to, fromCash, toCash, delegate, animated);
		}
	}
}
