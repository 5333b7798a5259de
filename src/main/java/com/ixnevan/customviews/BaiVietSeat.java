/*
 * A SeatGeneral seat whose name label shows either a yellow ready message or the player's name in
 * white. The name is masked as "*****" when AppConfig.hideIdentity is set. Progress observers are
 * passed to progressView rather than kept by the seat, and isSeatOccupied reports the inherited
 * dealer flag.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.Observer;

public class BaiVietSeat extends SeatGeneral {
	public boolean ready2 = false;
	public boolean joined = false;

	public BaiVietSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiVietSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiVietSeat(Context context) {
		super(context);
	}

	public boolean isSeatOccupied() {
		return dealer;
	}

	public void onSeatUpdate(boolean isTable, boolean isOff) {

	}

	/**
	 * setReady(true) replaces the name with the localized ready string, and setReady(false)
	 * restores the white name or its mask.
	 */
	public final void setReady(boolean ready) {
		ready2 = ready;

		if (ready2) {
			nameView.setText(Html.fromHtml("<font color=\"#ffff00\">"
					+ getContext().getString(R.string.gamecontrol_tienlen_sansang) + "</font>"));
		} else {
			if (AppConfig.hideIdentity) {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
			} else {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ playerInfo.name + "</font>"));
			}
		}

	}

	public final void setJoined(boolean join) {
		setDealer(join);
		// Joining marks the seat ready but shows the name, not the ready text. setJoined(false)
		// only clears the dealer flag and leaves ready2 and the label as they were.
		if (join) {
			ready2 = true;
			if (AppConfig.hideIdentity) {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">*****</font>"));
			} else {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ playerInfo.name + "</font>"));
			}
		}
	}

	/**
	 * validateSeat never throws here, and isLocked always returns false.
	 */
	public void validateSeat() throws GameException {}

	public boolean isLocked() {
		return false;
	}

	@Override
	public void addObserver(Observer observer) {
		progressView.addObserver(observer);
	}

	@Override
	public void removeObserver(Observer observer) {
		progressView.removeObserver(observer);
	}

}
