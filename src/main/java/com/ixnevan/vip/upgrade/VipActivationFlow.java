/*
 * Switches the app to the game server named in a server-list reply and drives the login that
 * follows. onResponse returns straight to the game when the list is empty or names the current
 * address. Otherwise it records the old endpoint, stores the new one, resets the session and
 * reconnects with ConnectNotifyListener waiting. That listener sends device info,
 * LoginResultCallback may check a saved key code through CodeCheckCallback, and requestServerList
 * then logs in, with ServerInfoUiTask saving the session and navigating. The package-private
 * fields are read directly by those helper classes.
 */
package com.ixnevan.vip.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.object.GameInfo;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.vip.VipPromotionActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VipActivationFlow implements ResponseCallback {

    Activity activity;

    GameInfo gameInfo;

    MyApplication app;

    /**
     * Selects setVipHost over setHost, is copied to AppConfig.vipMode when switching, and chooses
     * the VIP screens in ServerInfoUiTask.
     */
    boolean vipMode = false;

    /**
     * With previousHost, the endpoint in use before a switch; ConnectNotifyListener reconnects
     * there on event code 2.
     */
    int previousPort = 0;

    String previousHost = "";

    /**
     * Read by LoginResultCallback for the saved key code.
     */
    SharedPreferences prefs;

    /**
     * Kept as one instance so it can unregister itself after firing.
     */
    private NotificationListener connectListener = new ConnectNotifyListener(this);

    public VipActivationFlow(Activity activity, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.app = (MyApplication) activity.getApplication();

        vipMode = false;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

    }

    /**
     * Does nothing, not even clearing loading, unless the activity is a BaseGameActivity.
     */
    private void returnToGame() {
        if (activity instanceof BaseGameActivity) {
            ((BaseGameActivity) activity).setLoading(false);
            ((BaseGameActivity) activity).navigate(gameInfo);
        }
    }

    public final void openPromotion() {
        Intent notifIntent = new Intent(activity.getApplicationContext(), VipPromotionActivity.class);
        activity.startActivity(notifIntent);
    }

    @Override
    public void onResponse(JsonResponse response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("ok");

        if (jsonArray.length() == 0) {
            returnToGame();

        } else {
            JSONObject gameNet = jsonArray.getJSONObject(0);
            String ipAddress = "";
            if(!gameNet.isNull("host")){
                ipAddress = gameNet.getString("host");
            }
            // "ip" overrides "host" when both are present; with neither the address stays empty,
            // so port 9000 gives ":9000".
            if(!gameNet.isNull("ip")){
                ipAddress = gameNet.getString("ip");
            }
            int port = gameNet.getInt("port");

            String hostLogin = ipAddress + ":" + port;

            // Captured before the switch below, so these hold the endpoint in use when the reply
            // arrived.
            previousPort = ConnectionManager.getInstance().port;
            previousHost = ConnectionManager.getInstance().host;

            // For host h and port 9000 the comparison is against "h:9000"; a match means no
            // reconnect.
            if (hostLogin.equals(ConnectionManager.getInstance().serverAddress)) {
                returnToGame();
            } else {
                if (vipMode) {
                    app.setVipHost(ipAddress, port);
                } else {
                    app.setHost(ipAddress, port);
                }

                NotificationCenter.getInstance().clearListeners("NETWORK_NOTIFICATION");
                app.saveSession("");

                ConnectionManager.getInstance().disconnect();
                AppConfig.vipMode = vipMode;

                NotificationCenter.getInstance().register("NETWORK_NOTIFICATION", connectListener);

                ConnectionManager.getInstance().openConnection(false);
            }
        }
    }

    @Override
    public void onError(final String errMsg, final int requestId) {
        if (activity instanceof BaseGameActivity) {
            ((BaseGameActivity) activity).showMessage(errMsg, requestId);
        }
    }

    @Override
    public void onError(String string, int code, String obj) {
        if (activity instanceof BaseGameActivity) {
            ((BaseGameActivity) activity).showMessage(string, code);
        }
    }

    /**
     * Sends the user name with the saved password. Any exception, including one from getUserInfo(), is
     * printed and no request is sent.
     */
    public final void requestServerList() {
        try {
            String userName = app.getUserInfo().name,
                    password = app.getSavedPassword();
            ResponseCallback lis = new ServerInfoCallback(this, userName);
            ServerRequests.sendPairWithContext(lis, userName, password, activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
