/*
 * Handles the server's verdict on a saved key code: a "code" of 0 continues to
 * VipActivationFlow.requestServerList, while any other code or a two-argument error opens the
 * promotion screen.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class CodeCheckCallback implements ResponseCallback {

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		int res = response.getInt("code");
		if(res == 0){
			flow.requestServerList();
		}
		else {
        	flow.openPromotion();
        }
	}

	final VipActivationFlow flow;
	CodeCheckCallback(VipActivationFlow flowV){
		flow = flowV;
	}

	/**
	 * The three-argument error is ignored, so neither branch runs.
	 */
	@Override
	public void onError(String message, int code, String detail) {
	}

	@Override
	public void onError(String message, int code) {
		flow.openPromotion();
	}

}
