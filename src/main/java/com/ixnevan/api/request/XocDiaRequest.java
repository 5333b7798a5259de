/*
 * Serializes the given values into one JSON array and sends it under the xocDiaCommand code, but
 * only when the game type is XOCDIA.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Xoc dia request
 *
 */
public final class XocDiaRequest extends ServerRequests {

    public static void sendXocDiaCommand(ResponseCallback callback, String gametype, int command, Object... data) throws JSONException {
        JSONStringer json = (new JSONStringer()).array();
        // An explicit null list sends [].
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                json = json.value(data[i]);
            }
        }
        json.endArray();
        byte[] arrayData = json.toString().getBytes();
        byte[] type = Command.xocDiaCommand;
        if (gametype.equals("XOCDIA")) {
            type = Command.xocDiaCommand;
        } else {
            // Any other type returns without sending, and a null type throws NullPointerException
            // at equals.
            return;
        }
        sendBytes(arrayData, type, command, callback);
    }

}
