/*
 * A background thread that pauses about 350 ms and then requests a player's assets and game
 * profile by id and the seat occupant's money profile by name. Each callback feeds the activity's
 * profile panel.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.api.request.GameRequests;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.us.callback.money.MoneyCacheCallback;
import com.ixnevan.us.profile.GiftListCallback;
import com.ixnevan.us.profile.ProfileCallback;

import org.json.JSONException;

final class ProfileLoaderThread extends Thread {
	final GameActivity activity;
	final SeatGeneral seat;
	final String playerId;

	ProfileLoaderThread(GameActivity activity, String str, SeatGeneral seatGeneral) {
		this.activity = activity;
		this.playerId = str;
		this.seat = seatGeneral;
	}

	@Override
	public final void run() {
		// short delay before the profile requests are sent
		synchronized (this) {
			try {
				// wait needs this object's monitor, hence the synchronized block; an interrupt
				// only ends the pause early.
				wait(350);
			} catch (InterruptedException e) {
			}
		}
		try {
			ServerRequests.sendAssetsRequest(this.playerId, new GiftListCallback(
					this.activity.profilePanel, this.activity));
			ServerRequests.sendGameProfile(this.playerId, new ProfileCallback(
					this.activity.profilePanel, this.playerId));
			// This request uses the name held by the seat's player info, not playerId.
			GameRequests.sendProfiles(new MoneyCacheCallback(this.activity.profilePanel),
					this.seat.playerInfo.name);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
	}
}
