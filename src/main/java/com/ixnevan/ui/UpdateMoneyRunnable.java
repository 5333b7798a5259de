/*
 * Carries the balance parsed by MoneyResponseListener and applies it with
 * BaseGameLobby.updateMoney when run on the UI thread.
 */
package com.ixnevan.ui;

final class UpdateMoneyRunnable implements Runnable {
	UpdateMoneyRunnable(MoneyResponseListener moneyResponseListener, long updatedBalance) {
		this.owner = moneyResponseListener;
		this.value = updatedBalance;
	}
	final MoneyResponseListener owner;
	final long value;

	@Override
	public final void run() {
		BaseGameLobby.updateMoney(owner.lobby, value);
	}
}
