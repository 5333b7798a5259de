package com.ixnevan.transport;

import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen-level pushes that ListenerRegistry hands to the registered screen: chat lines
 * (GME sub 0: [from, message]), server messages (MSG with a JSON object {"msg": ...}) and
 * notices (MSG with a JSON array [title, msg, -, -, icon, buttonType, params]).
 */
public interface ScreenPushListener {

    void onInfo(String from, String message);

    void onMessageReceived(JsonResponse response);

    void onNotifyArray(JSONArray notice) throws JSONException;
}
