/*
 * Parses a player like PlayerData but, for active rows with at least eight entries, also reads
 * index 7 as a card array, one Card per nested array. JSON text is then read from index 8 for
 * every row, so a row with fewer than nine entries falls into the catch and json resets to "{}".
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class PlayerWithHand extends PlayerData {
    public PlayerWithHand(JSONArray params) {
        try {
            name = params.getString(0);
            isActive = params.getBoolean(1);
            coins = params.getLong(2);
            position = params.getInt(3);
            avatarUrl = params.getString(4);
            if (isActive) {
                level = params.getInt(5);
                rank = params.getString(6);
                if (params.length() >= 8) {
                    JSONArray jsarrCards = params.getJSONArray(7);
                    cards = new Card[jsarrCards.length()];
                    for (int i = 0; i < cards.length; i++) {
                        cards[i] = new Card(params.getJSONArray(7).getJSONArray(i));
                    }
                }
            }
            json = params.getString(8);
        } catch (JSONException e) {
            json = "{}";
            e.printStackTrace();
        }
    }
}
