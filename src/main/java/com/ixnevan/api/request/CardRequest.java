/*
 * Sends card selections under the shared card command code, with the command id telling the forms
 * apart: an empty list, a single [id, suit] pair, or a list of such pairs.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.object.Card;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Class for processing cards.
 */
public final class CardRequest extends ServerRequests {

    public static void sendEmptyWithCommand(ResponseCallback cb, int commandId) throws JSONException {
        sendBytes("[]".getBytes(), Command.cardCommand, commandId, cb);
    }

    // C->S Send card
    public static void sendCardPair(ResponseCallback cb, Card card) throws JSONException {
        // Flat pair [id, suit] with command id 0, unlike sendCardAlt, which wraps the same pair in
        // an outer array.
        sendBytes((new JSONStringer()).array().value(card.getId()).value(card.getSuit()).endArray().toString().getBytes(), Command.cardCommand, 0, cb);
    }

    // C->S Send card
    public static void sendCardList(ResponseCallback cb, Card[] cards) throws JSONException {
        JSONStringer json = (new JSONStringer());
        json.array();
        // Each card becomes its own inner array, so two cards give [[id1,suit1],[id2,suit2]] and
        // an empty array gives []; a null array or null element throws NullPointerException.
        for (int i = 0; i < cards.length; i++) {
            json.array();
            json.value(cards[i].getId()).value(cards[i].getSuit());
            json.endArray();
        }
        json.endArray();
        sendBytes(json.toString().getBytes(), Command.cardCommand, 2, cb);
    }

    // C->S Send card
    public static void sendCardAlt(ResponseCallback cb, Card card) throws JSONException {
        sendBytes((new JSONStringer()).array().array().value(card.getId()).value(card.getSuit()).endArray().endArray().toString().getBytes(), Command.cardCommand, 5, cb);
    }

}
