/*
 * Applies the reconnect login reply on the UI thread, reading the same "ok" layout as
 * ServerInfoUiTask: session at index 0, user fields at 1 and 2, mark id at 3. It then clears
 * loading and, on a HomeGameActivity, reloads the game list.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.UserInfo;
import com.ixnevan.ui.HomeGameActivity;

import org.json.JSONArray;
import org.json.JSONException;

final class ServerListUiTask implements Runnable {

    public final void run() {
        try {
            JSONArray jsonArray = response.getJSONArray("ok");
            // If a later index fails, the session already saved stays and loading is not cleared.
            callback.connector.app.saveSession(jsonArray.getString(0));
            callback.connector.app.saveUser(new UserInfo(callback.userName, jsonArray.getLong(1), jsonArray.getString(2)));
            callback.connector.app.setUserMarkId(jsonArray.getString(3));

            if (callback.connector.activity instanceof BaseGameActivity) {
                ((BaseGameActivity) callback.connector.activity).setLoading(false);
            }
            if(callback.connector.activity instanceof HomeGameActivity) {
                ((HomeGameActivity) callback.connector.activity).loadGameList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final JsonResponse response;
    
    final ServerListCallback callback;

    ServerListUiTask(ServerListCallback serverListCallback, JsonResponse jsonResponse) {
        super();
		callback = serverListCallback;
        response = jsonResponse;
    }
}
