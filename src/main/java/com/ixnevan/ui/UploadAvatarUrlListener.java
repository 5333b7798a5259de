/*
 * Receives the reply to an upload-URL request. A top-list command with flag 4 is logged and passed
 * to onUploadResult. Other flags are logged as unknown, and other commands are ignored. Both error
 * variants show their text through showDefaultMessage.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.Command;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class UploadAvatarUrlListener implements ResponseCallback {
	UploadAvatarUrlListener(BaseGameLobby lobby) {
		this.lobby = lobby;
	}

	final BaseGameLobby lobby;

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		// This is the same routing as the top-list branch of ProcessLobbyResponseRunnable, but it
		// runs directly in the callback instead of being posted.
		if (AppHelper.arraysEqual(response.data,
				Command.topListCommand)) {
			switch (response.flag) {
			case 4:
				AppLog.logWithoutException("BaseGameLobby",
						"Result THM 4 = "
								+ response.toString());
				lobby.onUploadResult(response);

				break;

			default:
				// The int cast makes the log show the flag as a number.
				AppLog.logWithoutException("BaseGameLobby",
						"processServerResponse: Code: GET_UPLOAD_AVATAR_URL, code unknown:"
								+ (int) response.flag);
				break;
			}
		}
	}

	@Override
	public final void onError(String string, int errorCode) {
		lobby.showDefaultMessage(string);

	}

	@Override
	public final void onError(String string, int messageId, String tag) {
		lobby.showDefaultMessage(string);
	}

}
