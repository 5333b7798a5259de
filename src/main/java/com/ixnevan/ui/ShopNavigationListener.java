/*
 * Handles profile-panel actions. onRefresh opens ShopActivity for result code 700 with the
 * player's name and -1 as the all-player id. onComplete shows a new custom dialog and hides the
 * panel.
 */
package com.ixnevan.ui;

import android.content.Intent;

import com.ixnevan.us.profile.ProfilePanelActionListener;

final class ShopNavigationListener implements ProfilePanelActionListener {
	ShopNavigationListener(BaseGameLobby baseGameLobby) {
		this.lobby = baseGameLobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void onRefresh() {
		Intent launchShopIntent = new Intent(lobby
				.getApplicationContext(), ShopActivity.class);
		launchShopIntent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER", lobby.app.getUserInfo().name);
		launchShopIntent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_ALLPLAYERID", -1);

		lobby.startActivityForResult(launchShopIntent, 700);
	}

	@Override
	public final void onComplete() {
		// The new dialog replaces whatever currentDialog held, and the panel is hidden only after
		// the dialog is shown.
		lobby.currentDialog = lobby.createCustomDialog();
		lobby.currentDialog.show();
		lobby.profilePanel.hidePanel();
	}

	@Override
	public final void onError(String arg0) {

	}
}
