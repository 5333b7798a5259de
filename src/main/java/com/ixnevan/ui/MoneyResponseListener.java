/*
 * Applies a money reply to the lobby. It starts a balance refresh, then stores data.money as the
 * user's cash, posts it to the UI thread for display and sets it on the profile panel if one
 * exists.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class MoneyResponseListener implements ResponseCallback {

	MoneyResponseListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	} 
	final BaseGameLobby lobby;
	

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		// The refresh starts before the reply is read, so it runs even if parsing "data" or
		// "money" throws a JSONException.
		lobby.executeRefreshBalance();
		long updatedBalance = response.getJSONObject("data").getLong(
				"money");

		lobby.app.getUserInfo().cash = updatedBalance;
		lobby.runOnUiThread(new UpdateMoneyRunnable(this, updatedBalance));
		// profilePanel may be null; then only the stored cash and the posted UI update change.
		if (lobby.profilePanel != null) {
			lobby.profilePanel.setChipSilver(updatedBalance);
		}

	}

	@Override
	public final void onError(String arg0, int arg1) {

	}

	@Override
	public final void onError(String arg0, int arg1, String arg2) {

	}
}
