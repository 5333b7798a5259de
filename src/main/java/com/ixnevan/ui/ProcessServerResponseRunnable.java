/*
 * The activity-level router for server replies. Only an hme command with flag 0 is acted on, by
 * passing it to executeSendFeedbackResult. Other replies are dropped, and any Exception is logged
 * under "BaseActivity".
 */
package com.ixnevan.ui;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

final class ProcessServerResponseRunnable implements Runnable {
	ProcessServerResponseRunnable(BaseActivityOutGame baseActivityOutGame, JsonResponse jsonResponse) {
		this.activity = baseActivityOutGame;
		this.response = jsonResponse;
	}

	final BaseActivityOutGame activity;
	final JsonResponse response;

	@Override
	public final void run() {
		try {
			if (AppHelper.arraysEqual(response.data,
					Command.hmeCommand)) {
				switch (response.flag) {
				case 0:
					BaseActivityOutGame.executeSendFeedbackResult(activity, response);
					break;
				}
			}
			
		} catch (Exception e) {
			AppLog.logError(
					"BaseActivity",
					"Error@processServerResponse:" + e.getMessage(), e);
		}
	}
}
