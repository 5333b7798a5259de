/*
 * Receives the login reply requested by VipActivationFlow.requestServerList and runs
 * ServerInfoUiTask with it on the UI thread. It keeps the user name so the task can build the
 * stored user. A two-argument error is shown on a BaseGameActivity; the three-argument one is
 * ignored.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class ServerInfoCallback implements ResponseCallback {
	@Override
	public final void onResponse(JsonResponse jsonResponse) {
		flow.activity.runOnUiThread(new ServerInfoUiTask(this, jsonResponse));
	}

	final String userName;

	final VipActivationFlow flow;

    ServerInfoCallback(VipActivationFlow vipActivationFlow, String s) {
        flow = vipActivationFlow;
        userName = s;
    }

	@Override
	public void onError(String message, int code, String detail) {
	}

	@Override
	public void onError(String string, int errCode) {
		if (flow.activity instanceof BaseGameActivity) {
			((BaseGameActivity) flow.activity).showMessage(string, errCode);
		}
	}

}
