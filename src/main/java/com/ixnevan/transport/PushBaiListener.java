package com.ixnevan.transport;

import org.json.JSONObject;

/**
 * Receives the JSON-object pushes of Command.pushCommand (see PushHandler).
 */
public interface PushBaiListener {

    void onPushBai(byte[] command, JSONObject json);
}
