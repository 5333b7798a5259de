/*
 * Parses a player with cards from a positional array: name, coins, dealt flag, hand type, position
 * and avatar, then a card list, a list of card groups and a second card array stored in the
 * inherited cards, then JSON text. Any exception, including an absent index, stops parsing and
 * resets json to "{}".
 */
package com.ixnevan.games.data;

import java.util.ArrayList;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class HandPlayer extends PlayerData {
    public boolean dealt = false;
    public int handType = 0;
    public Card[] cardList;
    public ArrayList cardGroups = new ArrayList();

    public HandPlayer(JSONArray params) {
        try {
            name = params.getString(0);
            coins = params.getLong(1);
            dealt = params.getBoolean(2);
            handType = params.getInt(3);
            position = params.getInt(4);
            avatarUrl = params.getString(5);
            cardList = Card.fromJsonArray(params.getJSONArray(6));
            JSONArray arr = params.getJSONArray(7);
            for (int i = 0; i < arr.length(); i++) {
                cardGroups.add(Card.fromJsonArray(arr.getJSONArray(i)));
            }
            cards = Card.fromJsonArray(params.getJSONArray(8));
            json = params.getString(9);
        } catch (Exception e) {
            json = "{}";
            e.printStackTrace();
        }
    }
}
