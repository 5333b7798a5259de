/*
 * Fills a PlayerSummary with hand data from a positional array: chips, dealt flag, hand type,
 * level, title, card list, card groups and cards, then score from index 9 and JSON text from index
 * 10. Index 8 is not read. Any exception resets json to "{}" and keeps the fields already read.
 */
package com.ixnevan.games.data;

import java.util.ArrayList;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class HandPlayerSummary extends PlayerSummary {
    public boolean dealt = false;
    public int handType = 0;
    public Card[] cardList;
    public ArrayList cardGroups = new ArrayList();

    public HandPlayerSummary(JSONArray params) {
        try {
            chips = params.getLong(0);
            dealt = params.getBoolean(1);
            handType = params.getInt(2);
            level = params.getInt(3);
            title = params.getString(4);
            cardList = Card.fromJsonArray(params.getJSONArray(5));
            JSONArray arr = params.getJSONArray(6);
            for (int i = 0; i < arr.length(); i++) {
                cardGroups.add(Card.fromJsonArray(arr.getJSONArray(i)));
            }
            cards = Card.fromJsonArray(params.getJSONArray(7));
            score = params.getInt(9);
            json = params.getString(10);
        } catch (Exception e) {
            json = "{}";
            e.printStackTrace();
        }
    }
}
