/*
 * Routes a server reply to a lobby handler by matching its command bytes against Command arrays,
 * then switching on its flag. Top-list flag 4, avatar flag 3 and hme flag 0 are acted on; any
 * Exception is only logged.
 */
package com.ixnevan.ui;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

final class ProcessLobbyResponseRunnable implements Runnable {
	ProcessLobbyResponseRunnable(BaseGameLobby baseGameLobby,
			JsonResponse jsonResponse) {
		this.lobby = baseGameLobby;
		this.response = jsonResponse;
	}

	final BaseGameLobby lobby;
	final JsonResponse response;

	@Override
	public final void run() {
		try {
			// arraysEqual compares the arrays by content. The first matching branch wins, so each
			// reply is handled at most once.
			if (AppHelper.arraysEqual(response.data,
					Command.topListCommand)) {
				switch (response.flag) {
				// Flag 4 on the top-list command carries the upload result, as in
				// UploadAvatarUrlListener.
				case 4:
					AppLog.logWithoutException("BaseGameLobby",
							"Result THM 4 = "
									+ response.toString());
					lobby.onUploadResult(response);

					break;

				// Other top-list flags are logged as unknown and otherwise dropped.
				default:
					AppLog.logWithoutException("BaseGameLobby",
							"processServerResponse: Code: GET_UPLOAD_AVATAR_URL, code unknown:"
									+ (int) response.flag);
					break;
				}
			} else if (AppHelper.arraysEqual(response.data,
					Command.avatarCommand)) {
				switch (response.flag) {
				// Avatar replies with any flag other than 3 pass through without effect.
				case 3:

					lobby.onUpdateAvatarResult(response);
					break;
				}
			} else if (AppHelper.arraysEqual(response.data,
					Command.hmeCommand)) {
				switch (response.flag) {
				case 0:
					BaseGameLobby.onSendFeedbackResult(lobby, response);
					break;
				}
			}
		} catch (Exception e) {
			AppLog.logError(
					"BaseGameLobby",
					"Error@processServerResponse:" + e.getMessage(), e);
		}
	}
}
