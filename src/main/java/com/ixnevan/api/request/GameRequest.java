/*
 * Sends [tableId] for a table under the command code matching the game type, using the caller's
 * game id as the command id; unknown types still send, under defaultCommand.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * class game request for card game
 */
public class GameRequest extends ServerRequests {

    public static void sendGameCommand(ResponseCallback callback, String gameType, int gameId, long tableId) throws JSONException {
        byte[] data = (new JSONStringer()).array().value(tableId).endArray().toString().getBytes();
        byte[] commandCode = Command.defaultCommand;
        if (gameType.equals("POKER")) {
            commandCode = Command.pokerCommand;
        } else if (gameType.equals("XITO")) {
            commandCode = Command.xitoCommand;
        } else if (gameType.equals("BAICAO")) {
            commandCode = Command.baiCaoCommand;
        } else if (gameType.equals("CHUONG")) {
            commandCode = Command.chuongCommand;
        } else if (gameType.equals("BACAY")) {
            commandCode = Command.baCayCommand;
        } else {
            // Unlike CardGameRequest, which returns on an unknown type, this branch keeps the
            // request going; a null type still throws at the first equals.
            commandCode = Command.defaultCommand;
        }
        sendBytes(data, commandCode, gameId, callback);
    }

}
