package com.ixnevan.games.songbai.baicao.customviews;

/**
 * End of a chip flying from a seat to the table: the amount is added to the table total.
 */
final class ChipMoveTask implements Runnable {
	final GameChipControllerBaiCao controller;
	final long amount;

	ChipMoveTask(GameChipControllerBaiCao controller, long amount) {
		this.controller = controller;
		this.amount = amount;
	}

	@Override
	public final void run() {
		controller.handler.post(new ChipAnimationTask(this));
	}
}
