/*
 * Holds the arguments of one chip transfer between two seats so the transfer can run later as a
 * Runnable. When run, it hands them, with the activity's animating state, to the activity's chip
 * controller cast to the Bai Cao controller type.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.games.songbai.baicao.customviews.GameChipControllerBaiCao;

final class ChuongChipMoveTask implements Runnable
{

	ChuongChipMoveTask(ChuongActivity chuongactivity, BaiCaoSeat basecaoseat, BaiCaoSeat basecaoseat1, long l, long l1,
			long l2, ChipTransferCallback chipcallback)
	{
		activity = chuongactivity;
		seat = basecaoseat;
		otherSeat = basecaoseat1;
		firstAmount = l;
		secondAmount = l1;
		// Kept signed here, but run passes only its absolute value, so -500 and 500 both move 500.
		delta = l2;
		chips = chipcallback;
	}

	@Override
	public final void run()
	{
		((GameChipControllerBaiCao) activity.chipController).transferChips(seat, otherSeat, firstAmount, secondAmount, Math
				.abs(delta), chips, activity.animating);
	}

	final ChuongActivity activity;
	final long delta;
	final long firstAmount;
	final ChipTransferCallback chips;
	final BaiCaoSeat otherSeat;
	final BaiCaoSeat seat;
	final long secondAmount;
}
