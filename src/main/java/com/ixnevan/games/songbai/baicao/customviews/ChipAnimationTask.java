/*
 * Adds the wrapped ChipMoveTask's amount to the controller's total-bet display; for example, a
 * total of 300 plus 200 shows 500.
 */
package com.ixnevan.games.songbai.baicao.customviews;

final class ChipAnimationTask implements Runnable {
	final ChipMoveTask chipTask;
	ChipAnimationTask(ChipMoveTask task) {
		chipTask = task;
	}
	@Override
	public final void run() {
        chipTask.controller.totalBetView.setTotal(chipTask.controller.totalBetView.getTotal() + chipTask.amount);
	}
};
