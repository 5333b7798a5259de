/*
 * Handles the reply to a lobby request. On either outcome it posts a runnable to the lobby's
 * handler that turns the quick-play button back on.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class GameLobbyResponseListener implements ResponseCallback {
	GameLobbyResponseListener(BaseGameLobby baseGameLobby) {
		this.lobby = baseGameLobby;
	}

	final BaseGameLobby lobby;
	
	@Override
	public final void onResponse(JsonResponse arg0) {
    	// On success: clear loading, apply the reply through onAvatarInfoResult, then post the
    	// re-enable, so the button is queued only after the result is applied.
    	lobby.setLoading(false);
    	lobby.onAvatarInfoResult(arg0);
    	
    	lobby.handler.post(new EnableButtonOnSuccessRunnable(this));
	}

	@Override
	public final void onError(String message, int errCode) {
        // Errors show the message with its code and still re-enable the button.
        lobby.showMessage(message, errCode);
		lobby.handler.post(new EnableButtonOnErrorRunnable(this));
	}

	@Override
	public final void onError(String string, int messageId, String tag) {

	}
}
