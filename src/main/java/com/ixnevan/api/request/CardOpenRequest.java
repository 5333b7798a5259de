/*
 * Sends the card a player chose to open as the JSON array [rank, suit] under the xito command code
 * with command id 6, logging the choice first.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Request for processing card game.
 */
public final class CardOpenRequest extends GameRequest {


    public static void sendOpenCard(ResponseCallback cb, Card card) throws JSONException {
        // A null card throws NullPointerException here, before anything is sent.
        AppLog.logWithoutException("GameXito_JANE", "Select card to open:" + card.toString() + "|rank:" + card.getRank());
        sendBytes((new JSONStringer()).array()
                .value(Integer.valueOf(card.getRank()))
                .value(card.getSuit()).endArray().toString().getBytes(), Command.xitoCommand, 6, cb);
    }

}
