/*
 * Seat event callback that holds a GameActivity; its onSeatEvent has an empty body, so seat events
 * reaching it have no effect.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.SeatEventCallback;
import com.ixnevan.games.GameActivity;

final class SeatCallbackAdapter implements SeatEventCallback {
	final GameActivity owner;
	SeatCallbackAdapter(GameActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSeatEvent() {
	}

}
