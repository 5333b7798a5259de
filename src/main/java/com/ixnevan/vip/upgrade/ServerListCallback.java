/*
 * Receives the login reply requested by ServerConnector.login and runs ServerListUiTask with it on
 * the UI thread, carrying the user name along. Two-argument errors are shown on a
 * BaseGameActivity; three-argument ones are ignored.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class ServerListCallback implements ResponseCallback {

	@Override
	public final void onResponse(JsonResponse jsonResponse) {
		connector.activity.runOnUiThread(new ServerListUiTask(this, jsonResponse));
	}

	final String userName;

	final ServerConnector connector;

    ServerListCallback(ServerConnector serverConnector, String s) {
        connector = serverConnector;
        userName = s;
    }

	@Override
	public void onError(String message, int code, String detail) {
	}

	@Override
	public void onError(String string, int errorCode) {
		if (connector.activity instanceof BaseGameActivity) {
			((BaseGameActivity) connector.activity).showMessage(string, errorCode);
		}
	}

}
