/*
 * Seat view for BaiCao built on LiengSeat. It adds a ready flag whose setter swaps the name label
 * between a yellow ready caption and the player's white name, or asterisks when identities are
 * hidden. It shows a star drawable as the dealer mark and reports its hand's screen location from
 * the shown-card group.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.utils.AppConfig;
import com.xocdia88.usdeveloper.R;

public class BaiCaoSeat extends LiengSeat {
	private int status = 0;
	
	public BaiCaoSeat(Context context) {
		super(context);
	}

	public BaiCaoSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Hides the face-down cards, resets the face-up group and empties the card list. By contrast,
	 * clearHand only clears the face-up group.
	 */
	public final void reset() {
		cardHideGroup.hideAll();
		cardShowGroup.reset();
		cards.clear();
	}
	
	public boolean ready = false;
	public final void setReady(boolean ready) {
		this.ready = ready;
		if(ready) {
			nameView.setText(Html.fromHtml("<font color=\"#ffff00\">" + getContext().getString(R.string.gamecontrol_tienlen_sansang) + "</font>"));
		} else {
			if (AppConfig.hideIdentity) {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
			} else {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + playerInfo.name + "</font>"));
			}
		}
	}
	
	/**
	 * Counts the cards the seat holds (the card groups also hold their layouts' views).
	 */
	public final int getPlayerCount() {
		return cards.size();
	}

	@Override
	public final void onReset() {
	}

	@Override
	public final int[] getDefaultLocation() {
		return cardShowGroup.getLocation();
	}
	
	public final void clearHand() {
		cardShowGroup.clear();
	}
	
	@Override
	public final void setDealer(boolean value) {
		super.setDealer(value);
		// Only becoming dealer rewrites the label, restoring the plain name and dropping any ready
		// caption. Clearing the dealer flag leaves the label as it was.
		if (value) {
			if (AppConfig.hideIdentity) {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
			} else {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">" + playerInfo.name + "</font>"));
			}
		}
	}
	
	@Override
	protected final void findViews() {
		super.findViews();
		dealerView.setImageResource(R.drawable.star);
	}
}
