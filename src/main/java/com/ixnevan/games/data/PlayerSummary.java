/*
 * Base summary of a player at a table, parsed from a positional array: enabled flag, chips, bonus
 * chips, level and title. Score, badge and one Card per nested array follow only when the summary
 * is enabled, and JSON text comes from index 8 in all cases. Subclasses fill the fields through
 * the no-argument constructor.
 */
package com.ixnevan.games.data;

import java.io.Serializable;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayerSummary implements Serializable {
    public boolean enabled = false;
    public long chips = 0;
    public long bonusChips = 0;
    public int level = 0;
    public String title = "";
    public int score = 0;
    public String badge = "";
    /**
     * Stays null when the summary is not enabled.
     */
    public Card[] cards = null;
    public String json = "{}";

    public PlayerSummary() {
    }

    public PlayerSummary(JSONArray params) {
        try {
            this.enabled = params.getBoolean(0);
            this.chips = params.getLong(1);
            this.bonusChips = params.getLong(2);
            this.level = params.getInt(3);
            this.title = params.getString(4);
            if (this.enabled) {
                this.score = params.getInt(5);
                this.badge = params.getString(6);
                this.cards = new Card[params.getJSONArray(7).length()];
                for (int i = 0; i < this.cards.length; i++) {
                    this.cards[i] = new Card(params.getJSONArray(7).getJSONArray(i));
                }
            }
            this.json = params.getString(8);
        } catch (JSONException e) {
            json = "{}";
            e.printStackTrace();
        }
    }
}
