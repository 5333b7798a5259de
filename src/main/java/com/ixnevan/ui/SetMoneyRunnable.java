/*
 * Carries a balance from UploadAvatarResponseListener and applies it with
 * BaseGameLobby.updateMoney when run through runOnUiThread.
 */
package com.ixnevan.ui;

final class SetMoneyRunnable implements Runnable {
	SetMoneyRunnable(
			UploadAvatarResponseListener uploadAvatarResponseListener,
			long userMoney) {
		this.owner = uploadAvatarResponseListener;
		this.value = userMoney;
	}

	final UploadAvatarResponseListener owner;
	final long value;

	@Override
	public final void run() {
		BaseGameLobby.updateMoney(owner.lobby, value);
	}
}
