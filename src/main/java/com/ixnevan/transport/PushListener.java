package com.ixnevan.transport;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives server pushes from ListenerRegistry. onPush gets every push whose payload is a JSON
 * array, onResponse every push whose payload is a JSON object, each with the push's
 * sub-command. A listener that names a command in getName also gets the pushes of that command
 * whole, through onGameDataPush / onJsonPush.
 */
public interface PushListener {

    default void onPush(byte[] command, int status, JSONArray data) {
    }

    default void onResponse(int code, JSONObject data) {
    }

    default String getName() {
        return null;
    }

    default void onGameDataPush(GameDataResponse response) {
    }

    default void onJsonPush(JsonResponse response) {
    }
}
