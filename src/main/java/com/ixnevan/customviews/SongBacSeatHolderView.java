/*
 * Places seat buttons in the inherited seat container. For the XOCDIA game type, each index gets a
 * fixed position built from scaled dimension resources. addSeat builds a square ImageButton, picks
 * its background, positions it, records it in seatViews under its index and adds it to
 * seatContainer. setGameType runs the parent's version and then hands the whole view tree to
 * DimensUtils.scaleViewTree.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

public class SongBacSeatHolderView extends GameSeatHolderView {
	public SongBacSeatHolderView(Context context) {
		super(context);
	}

	public SongBacSeatHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SongBacSeatHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void addSeat(int index,int backgroundResId, View.OnClickListener listener) {
		ImageButton btn = new ImageButton(getContext());
		// Width and height both use the seat height dimension, so the button is square.
		android.widget.RelativeLayout.LayoutParams param = new android.widget.RelativeLayout.LayoutParams(
				DimensUtils.scaleDimenPixels(getContext(), R.dimen.player_song_bai_seat_height),
				DimensUtils.scaleDimenPixels(getContext(), R.dimen.player_song_bai_seat_height));
		// 0 selects the sit-here image and 1 the invite image; any other value leaves the button's
		// default background.
		switch (backgroundResId) {
		case 0:
			btn.setBackgroundResource(R.drawable.game_avatar_sithere);
			break;
		case 1:
			btn.setBackgroundResource(R.drawable.game_invite2);
			break;
		default:
			break;
		}
		// Other game types get no rules or margins, so their buttons sit at the container's
		// top-left.
		if (gameType.equals("XOCDIA")) {
			// -1 is RelativeLayout.TRUE. Index 0 is centered instead of pinned to the left.
			if (index != 0) {
				param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				param.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
			}
			// Every position starts from 6 dp left and 13 dp top and then adds its own offset. For
			// example, index 1 gets 6 dp plus seat_song_bac_1_margin_left, and 13 dp plus the
			// shared top margin.
			int mLeft = DimensUtils.dpToPixels(getContext(), 6);
			int mRight = 0;
			int mTop = DimensUtils.dpToPixels(getContext(), 13);
			int mBotton = 0;
			switch (index) {
			case 0:
				param.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				param.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_01287_margin_top);
				// Index 0 is centered horizontally, so its left margin is dropped.
				mLeft = 0;
				break;
			case 1:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_1_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_01287_margin_top);
				break;
			case 2:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_2_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_01287_margin_top);
				break;
			// Indexes 3 and 4 share a left offset, as do 5 and 6; for the top offset, 3 pairs with
			// 6 and 4 with 5.
			case 3:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_34_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_36_margin_top);
				break;
			case 4:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_34_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_45_margin_top);
				break;
			case 5:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_56_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_45_margin_top);
				break;
			case 6:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_56_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_36_margin_top);
				break;
			case 7:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_7_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_01287_margin_top);
				break;
			case 8:
				mLeft += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_8_margin_left);
				mTop += DimensUtils.scaleDimenPixels(getContext(),
						R.dimen.seat_song_bac_01287_margin_top);
				break;
			// Indexes outside 0 to 8 keep the top-left rules with no margins, so they all land on
			// the same corner.
			default:
				mLeft = 0;
				mTop = 0;
				break;
			}
			param.setMargins(mLeft, mTop, mRight, mBotton);
		}
		btn.setLayoutParams(param);
		btn.setOnClickListener(listener);
		// The button is stored under its index before it is added to the container.
		seatViews.put(index, btn);
		seatContainer.addView(btn);
	}

	@Override
	public final void setGameType(String type){
		super.setGameType(type);
		DimensUtils.scaleViewTree(this);
	}
}
