package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

/**
 * Shows our whole hand (the pending cards) face up on our seat; its cards can be selected anew.
 */
final class OwnHandTask implements Runnable {
	final BaiToActivity activity;

	OwnHandTask(BaiToActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SeatGeneral seat = activity.seats.get(activity.app.getUserInfo().name);
		if (!(seat instanceof LiengSeat)) {
			return;
		}
		LiengSeat me = (LiengSeat) seat;
		me.clearAll();
		me.refreshName();
		if (me instanceof PlayerSeat) {
			((PlayerSeat) me).setCardsSelectable(true);
		}
		for (int i = 0; i < activity.pendingCards.size(); i++) {
			me.dealCardNow(activity.pendingCards.get(i), false, true);
		}
	}
}
