package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One betting slot of a bowl table: its name, its payout rate, the table's total on it and the
 * local player's own bet on it.
 */
public class BetEntry implements java.io.Serializable {
    public String slot;
    public float state;
    public long totalBet;
    public long ownBet;

    public BetEntry(String slot, float state, long totalBet, long ownBet) {
        this.slot = slot;
        this.state = state;
        this.totalBet = totalBet;
        this.ownBet = ownBet;
    }

    /**
     * Reads [slot, rate, total, own bet].
     */
    public BetEntry(JSONArray params) throws JSONException {
        this(params.getString(0), (float) params.getDouble(1), params.getLong(2), params.getLong(3));
    }
}
