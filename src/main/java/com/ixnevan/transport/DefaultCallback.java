package com.ixnevan.transport;

import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Game pushes that ListenerRegistry hands to a registered game screen: player joined
 * (SBI sub 2), table event (SBI sub 7), gift (TSA object), any other object push (onServerPush)
 * and any other array push of the game (handleMessage).
 */
public interface DefaultCallback {

    void onRoomUpdate(JSONArray data) throws JSONException;

    void onServerEvent(JSONArray data) throws JSONException;

    void processServerPushSendGift(JsonResponse response) throws JSONException;

    void onServerPush(JsonResponse response);

    default void handleMessage(GameDataResponse response) throws JSONException {
    }
}
