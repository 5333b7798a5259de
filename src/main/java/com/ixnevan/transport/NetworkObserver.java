package com.ixnevan.transport;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered on each socket open; on that open's NETWORK_NOTIFICATION 5 it tells the screens
 * what kind of connection they have, once: 0 for the first connection of the process or one
 * without a saved session; otherwise it asks the server to restore the saved session
 * (ACC 4 [user name, mark id, session]): a reply {"ok": [table token, game id]} gives
 * 3 with "token@@gameId" (empty parts when not at a table), an error gives 4 (session lost).
 */
final class NetworkObserver implements NotificationListener, ResponseCallback {

    final ConnectionManager manager;

    NetworkObserver(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onNotification(String name, int event, String data) {
        if (!name.equals("NETWORK_NOTIFICATION") || event != 5) {
            return;
        }
        NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION", this);
        String session = manager.application != null ? manager.application.getSession() : "";
        if (manager.firstRun || session.length() == 0) {
            manager.firstRun = false;
            NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 0, "");
            return;
        }
        try {
            ServerRequests.sendWithSession(manager.application.getUserInfo().name,
                    manager.application.getUserMarkId(), session, this);
        } catch (JSONException e) {
            AppLog.logError("Transport", "NetworkObserver: " + e.getMessage(), e);
            onError("", -1);
        }
    }

    @Override
    public final void onResponse(JsonResponse response) throws JSONException {
        manager.lostSession = false;
        String table = "";
        String game = "";
        if (response.hasKey("ok")) {
            JSONArray ok = response.getJSONArray("ok");
            table = ok.optString(0, "");
            game = ok.optString(1, "");
        }
        NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 3, table + "@@" + game);
    }

    @Override
    public final void onError(String message, int code) {
        manager.lostSession = true;
        NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 4, message);
    }

    @Override
    public final void onError(String message, int code, String idVanChoi) {
        onError(message, code);
    }
}
