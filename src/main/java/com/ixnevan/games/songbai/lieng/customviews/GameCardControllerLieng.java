package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameCardController;
import com.ixnevan.utils.GameException;

/**
 * Card dealer of the betting tables: cards fly from the centre of the table to the card spot of a
 * LiengSeat (or the default location of any other seat).
 */
public class GameCardControllerLieng extends GameCardController {

	/** Screen size, set by attach; 0 until then. */
	protected int displayWidth = 0;
	protected int displayHeight = 0;

	public GameCardControllerLieng(Context context, AttributeSet attrs) throws GameException {
		super(context, attrs);
	}

	/** Reads the display size used to place the centre card. */
	public final void attach(WindowManager windowManager) {
		Display display = windowManager.getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
	}

	/** Medium cards on the betting tables. */
	@Override
	protected int getCardLayoutType() {
		return 1;
	}

	@Override
	protected void onCardsReady() {
		setCenterCardSize(cardLayoutType);
	}

	/** A move from the centre card to the seat's card spot, fading in as it leaves. */
	@Override
	protected AnimationSet createMoveAnimation(SeatGeneral destination, int animDuration, boolean showFace) {
		int[] from = getCenterLocation();
		int[] to = destination instanceof LiengSeat ? ((LiengSeat) destination).getCardPosition()
				: destination.getDefaultLocation();
		if (from == null || to == null) {
			return null;
		}
		AnimationSet set = new AnimationSet(true);
		TranslateAnimation move = new TranslateAnimation(from[0], to[0], from[1], to[1]);
		move.setDuration(animDuration);
		set.addAnimation(move);
		AlphaAnimation fade = new AlphaAnimation(showFace ? 1F : 0.6F, 1F);
		fade.setDuration(animDuration);
		set.addAnimation(fade);
		return set;
	}
}
