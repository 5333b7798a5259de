/*
 * Summary variant that reads chips, active flag, seat, level, title, bet, optional cards, points
 * and JSON text at indices 0 to 8. A JSON null at index 6 leaves cards null. JSON text is read
 * last, so on any exception json keeps "{}".
 */
package com.ixnevan.games.data;

import com.ixnevan.object.Card;

import org.json.JSONArray;

public final class PlayerSummaryDetail extends PlayerSummary {
    public boolean active = false;
    public int seat = 0;
    public int bet = 0;
    public int points = 0;

    public PlayerSummaryDetail(JSONArray params) {
        try {
            chips = params.getLong(0);
            active = params.getBoolean(1);
            seat = params.getInt(2);
            level = params.getInt(3);
            title = params.getString(4);
            bet = params.getInt(5);
            if (!params.isNull(6)) {
                cards = Card.fromJsonArray(params.getJSONArray(6));
            }
            points = params.getInt(7);
            json = params.getString(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
