/*
 * Moves the app to a game server and logs back in. onResponse takes the ip and port of the first
 * "ok" entry and hands them to connectTo. connectTo records the host, drops every
 * NETWORK_NOTIFICATION listener, empties the session, shows loading and reopens the connection
 * with a ReconnectListener waiting. When that listener sees the connection it calls login, and
 * ServerListCallback turns the reply into a stored session and user.
 */
package com.ixnevan.vip.upgrade;

import android.app.Activity;

import com.ixnevan.BaseGameActivity;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConnector implements ResponseCallback {

    Activity activity;

    MyApplication app;

    public ServerConnector(Activity activity) {
        this.activity = activity;
        this.app = (MyApplication) activity.getApplication();
    }

    public final void login() {
        String userName = app.getUserInfo().name,
                password = app.getSavedPassword();
        ResponseCallback listener = new ServerListCallback(this, userName);
        ServerRequests.sendTripleWithContext(listener, userName, password, BaseActivity.channel, activity.getApplicationContext());
    }

    @Override
    public void onResponse(JsonResponse response) throws JSONException {
        JSONArray jsonArray = response.getJSONArray("ok");
        // Only entry 0 is used; an empty array makes getJSONObject throw JSONException.
        JSONObject gameNet = jsonArray.getJSONObject(0);
        String ipaddr = gameNet.getString("ip");
        int port = gameNet.getInt("port");
        connectTo(ipaddr, port);
    }

    @Override
    public void onError(String message, int errorCode) {
        // Error text is shown only when the activity is a BaseGameActivity; otherwise it is
        // dropped.
        if (activity instanceof BaseGameActivity) {
            ((BaseGameActivity) activity).showMessage(message, errorCode);
        }
    }

    public final void connectTo(String ipaddr, int port) {
        app.setHost(ipaddr, port);
        // Clearing comes before disconnect and registration before openConnection, so only
        // ReconnectListener is registered while the connection is torn down and reopened.
        NotificationCenter.getInstance().clearListeners("NETWORK_NOTIFICATION");
        app.saveSession("");

        if (activity instanceof BaseGameActivity)
            ((BaseGameActivity) activity).setLoading(true);

        ConnectionManager.getInstance().disconnect();
        NotificationCenter.getInstance().register("NETWORK_NOTIFICATION", new ReconnectListener(this));
        ConnectionManager.getInstance().openConnection(false);
    }

    @Override
    public void onError(String message, int code, String detail) {
    }
}
