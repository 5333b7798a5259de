package com.ixnevan.customviews.game;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

/**
 * Card images and sizes. A face is the drawable named card_<rank>_<suit> (rank 1..13, suit 0..3);
 * a card without a face (none set, dealt face down, or no such drawable) shows the large back.
 */
public final class CardImages {
	/** Face drawables by (rank - 1) * 4 + suit; 0 where the app has no image. */
	private static int[] faces;

	private CardImages() {
	}

	/**
	 * Builds the face table once, looking each face name up in the app's drawables.
	 */
	public static synchronized void reset() {
		if (faces != null) {
			return;
		}
		int[] table = new int[52];
		for (int rank = 1; rank <= 13; rank++) {
			for (int suit = 0; suit < 4; suit++) {
				try {
					table[(rank - 1) * 4 + suit] = R.drawable.class.getField("card_" + rank + "_" + suit).getInt(null);
				} catch (Exception e) {
					table[(rank - 1) * 4 + suit] = 0;
				}
			}
		}
		faces = table;
	}

	public static int getResource(Card card) {
		if (card == null || !card.isValid()) {
			return R.drawable.game_card_hide_l;
		}
		reset();
		int id = faces[(card.getRank() - 1) * 4 + card.getSuit()];
		return id != 0 ? id : R.drawable.game_card_hide_l;
	}

	public static RelativeLayout.LayoutParams getLayoutParams(Context context) {
		return getLargeCardLayoutParams(context);
	}

	public static RelativeLayout.LayoutParams getLargeCardLayoutParams(Context context) {
		return new RelativeLayout.LayoutParams(
				context.getResources().getDimensionPixelOffset(R.dimen.cardlarge_width),
				context.getResources().getDimensionPixelOffset(R.dimen.cardlarge_height));
	}

	public static RelativeLayout.LayoutParams getMediumCardLayoutParams(Context context) {
		return new RelativeLayout.LayoutParams(
				context.getResources().getDimensionPixelOffset(R.dimen.cardmed_width),
				context.getResources().getDimensionPixelOffset(R.dimen.cardmed_height));
	}
}
