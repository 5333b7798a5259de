package com.ixnevan.transport;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Round and seat events of the seat games, called from the game's own push handling.
 */
public interface GameEventListener {

    void onPlayerRemoved(String name, int reason);

    void onRoundEnd(JSONArray data) throws JSONException;
}
