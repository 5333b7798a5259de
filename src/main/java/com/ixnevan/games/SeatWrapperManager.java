/*
 * Keeps at most one seat view per slot number and mirrors that map into a container layout.
 */
package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.AppLog;

import java.util.Hashtable;

public final class SeatWrapperManager {

	public RelativeLayout container;
	
	final String tag;
	/**
	 * Keyed by the Integer from getSlot, not by the seat's position field.
	 */
	final Hashtable seatsByPosition;
	final GameActivity activity;

	public SeatWrapperManager(GameActivity activity, RelativeLayout container) {
		this.activity = activity;
		this.seatsByPosition = new Hashtable();
		this.tag = "SeatWrapperManager";
		this.container=container;
	}

	// returns false when another seat already occupied the slot and was replaced
	public final boolean addSeat(SeatGeneral seat) {
		boolean z;
		if (this.seatsByPosition.containsKey(Integer.valueOf(seat.getSlot()))) {
			AppLog.logDebug(this.tag, "Wrong position: " + seat.getSlot() +
					", " + seat.position);
			SeatGeneral takenSeat = (SeatGeneral) this.seatsByPosition
					.get(Integer.valueOf(seat.getSlot()));

			// The old seat leaves the layout here; its map entry is overwritten by the put below.
			container.removeView(takenSeat);
			z = false;
		} else {
			z = true;
		}
		this.seatsByPosition.put(Integer.valueOf(seat.getSlot()), seat);
		// Index 0 places the seat beneath the container's existing children in drawing order.
		container.addView(seat, 0);
		return z;
	}

	public final void removeSeat(SeatGeneral seat) {
		// Removes whichever seat the map holds for this slot, even if it is a different object
		// from the one passed.
		this.seatsByPosition.remove(Integer.valueOf(seat.getSlot()));
		container.removeView(seat);
	}
}
