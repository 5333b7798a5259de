/*
 * Base player record, serializable, filled from a positional array: name, active flag, coins,
 * position and avatar, with level and rank only when active, then JSON text from index 7 in every
 * case. Subclasses use the no-argument constructor and fill the fields from their own layouts.
 */
package com.ixnevan.games.data;

import java.io.Serializable;

import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayerData implements Serializable {
    public String name = "";
    public boolean isActive = false;
    public long coins = 0;
    public int position = 0;
    public Card[] cards;
    public String avatarUrl = "";
    public int level = 0;
    public String rank = "";
    public String json = "{}";

    public PlayerData() {
    }

    public PlayerData(JSONArray params) {
        try {
            this.name = params.getString(0);
            this.isActive = params.getBoolean(1);
            this.coins = params.getLong(2);
            this.position = params.getInt(3);
            this.avatarUrl = params.getString(4);
            if (this.isActive) {
                this.level = params.getInt(5);
                this.rank = params.getString(6);
            }
            this.json = params.getString(7);
        } catch (JSONException e) {
            // Fields parsed before the failure remain set.
            json = "{}";
            e.printStackTrace();
        }
    }
}
