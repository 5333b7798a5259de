package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.xocdia88.usdeveloper.R;

/**
 * Seat of Phom: a four-seat card game seat with the shown-card group for laid-down melds; Tien Len's seat is one
 * too. It uses the Lieng slot layouts, but for slot 3.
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

	/**
	 * Slot 3 stands on the right, where the four-seat tables show its empty seat (GameSeatHolderView), with its
	 * cards left of the box: Lieng's slot 3, at the bottom left, lies over our hand.
	 */
	@Override
	protected void onClear() {
		super.onClear();
		if (slot == 3) {
			layoutId = R.layout.game_seat_cards_left;
			avatarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			avatarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			avatarParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.phom_player_1_3_margin_top),
					getResources().getDimensionPixelOffset(R.dimen.player_progressview_thickness), 0);
		}
	}
}
