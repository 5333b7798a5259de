/*
 * Serializes the given arguments into one JSON array and sends it with the caller's command id
 * under the code of one of three card games, picked by the game type string.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 *
 * Class for processing in card game.
 */
public final class CardGameRequest extends GameRequest {

    public static void sendCardGameCommand(ResponseCallback cb, String gameType, int commandId, Object... args) throws JSONException {
        JSONStringer jsonstringer = (new JSONStringer()).array();
        // An explicit null argument list still yields the payload [].
        if (args != null) {
            for (int j = 0; j < args.length; j++) {
                jsonstringer = jsonstringer.value(args[j]);
            }
        }

        jsonstringer.endArray();

        byte[] payload = jsonstringer.toString().getBytes();
        byte[] commandCode = Command.baiCaoCommand;
        if (gameType.equals("BAICAO")) {
            commandCode = Command.baiCaoCommand;
        } else if (gameType.equals("CHUONG")) {
            commandCode = Command.chuongCommand;
        } else if (gameType.equals("BACAY")) {
            commandCode = Command.baCayCommand;
        } else {
            // Any other type returns without sending, so the callback is never handed on.
            return;
        }
        sendBytes(payload, commandCode, commandId, cb);
    }

}
