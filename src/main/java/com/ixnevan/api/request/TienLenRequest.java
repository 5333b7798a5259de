/*
 * Sends tien len game commands, either an empty command or a list of played cards, under one of
 * two codes picked by the game type.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.object.Card;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 *
 * Class for tien len game commands
 */
public final class TienLenRequest extends ServerRequests {
    // C->S Send tien len command
    public static void sendTienLenCommand(ResponseCallback cb, int commandId, String gameType) {
        byte payload[] = "[]".getBytes();
        byte commandCode[] = Command.tienLenCommand;
        // Only these two type names select tienLenAltCommand; every other type, including an
        // unknown one, uses tienLenCommand, and a null type throws NullPointerException.
        if (gameType.equals("TIENLEN_NAM") || gameType.equals("TLMN_DEMLA")) {
            commandCode = Command.tienLenAltCommand;
        }
        sendBytes(payload, commandCode, commandId, cb);
    }

    // C->S Send tien len card list
    public static void sendTienLenCardList(ResponseCallback cb, ArrayList cards, String gameType) throws JSONException {

        JSONStringer jsonstringer = new JSONStringer();
        jsonstringer.array();
        if (cards != null) {
            // Each element must be a Card or the cast fails; two cards give
            // [[id1,suit1],[id2,suit2]] with command id 0, and a null list sends [].
            for (int i = 0; i < cards.size(); i++) {
                jsonstringer.array();
                jsonstringer.value(((Card) cards.get(i)).getId()).value(((Card) cards.get(i)).getSuit());
                jsonstringer.endArray();
            }
        }
        jsonstringer.endArray();

        byte payload[] = jsonstringer.toString().getBytes();
        byte commandCode[] = Command.tienLenCommand;
        if (gameType.equals("TIENLEN_NAM") || gameType.equals("TLMN_DEMLA")) {
            commandCode = Command.tienLenAltCommand;
        }
        sendBytes(payload, commandCode, 0, cb);
    }

}
