/*
 * Applies a login reply on the UI thread: the "ok" array supplies the session (index 0), the
 * user's long and string fields (1 and 2) and the mark id (3). After clearing the loading state, a
 * non-VIP flow navigates back to its game. A VIP flow opens VipAboutActivity when index 4 is 0 and
 * VipPinConfirmActivity otherwise.
 */
package com.ixnevan.vip.upgrade;

import android.content.Intent;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.UserInfo;
import com.ixnevan.vip.VipAboutActivity;
import com.ixnevan.vip.VipPinConfirmActivity;

import org.json.JSONArray;
import org.json.JSONException;

final class ServerInfoUiTask implements Runnable {

    public final void run() {
        try {
            JSONArray jsonArray = response.getJSONArray("ok");
            callback.flow.app.saveSession(jsonArray.getString(0));
            // A failure at any index keeps the saves already made and skips the rest, including
            // clearing the loading state.
            callback.flow.app.saveUser(new UserInfo(callback.userName, jsonArray.getLong(1), jsonArray.getString(2)));
            callback.flow.app.setUserMarkId(jsonArray.getString(3));

            if (callback.flow.activity instanceof BaseGameActivity) {
                ((BaseGameActivity) callback.flow.activity).setLoading(false);
            }
            if(!callback.flow.vipMode) {
                if (callback.flow.activity instanceof BaseGameActivity) {
                    ((BaseGameActivity) callback.flow.activity).navigate(callback.flow.gameInfo);
                }
            } else {
                // Index 4 is read only in VIP mode.
                if (jsonArray.getInt(4) == 0) {
                    Intent notifIntent = new Intent(callback.flow.activity.getApplicationContext(), VipAboutActivity.class);
                    callback.flow.activity.startActivity(notifIntent);
                } else {
                    Intent notifIntent = new Intent(callback.flow.activity.getApplicationContext(), VipPinConfirmActivity.class);
                    callback.flow.activity.startActivity(notifIntent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final ServerInfoCallback callback;

    final JsonResponse response;

    ServerInfoUiTask(ServerInfoCallback callback, JsonResponse response) {
        this.callback = callback;
        this.response = response;
    }
}
