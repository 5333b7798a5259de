/*
 * Decides what follows the device-info reply. When element 5 of the "ok" array is 1, a saved key
 * code is checked through CodeCheckCallback, or the promotion screen opens if none is saved.
 * Otherwise the flow goes straight to requestServerList. Errors are ignored.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class LoginResultCallback implements ResponseCallback {

	@Override
	public final void onResponse(JsonResponse response) throws JSONException {
		String details = "";
		// Read outside the try, so a failure here leaves onResponse instead of taking the fallback
		// below.
		JSONArray res = response.getJSONArray("ok");
		try {
            // flag at index 5 asks for the saved key code to be checked first
            if(res.getInt(5) == 1){
                // An absent preference yields the "" default, which takes the promotion branch.
                details = listener.flow.prefs.getString("PREF_UDT_KEYCODE", "");
                if(details.length() == 0) {
                    listener.flow.openPromotion();
                }else {
                    ServerRequests.sendStringK(new CodeCheckCallback(listener.flow), details);
                }
            }else {
                listener.flow.requestServerList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // a missing flag falls back to the regular login
            listener.flow.requestServerList();
        }
	}

	final ConnectNotifyListener listener;
	LoginResultCallback(ConnectNotifyListener connectNotifyListener){
		listener = connectNotifyListener;
	}

	@Override
	public void onError(String message, int code, String detail) {
	}

	@Override
	public void onError(String message, int code) {
	}

}
