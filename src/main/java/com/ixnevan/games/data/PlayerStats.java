/*
 * Parses a per-player stats row holding name, coins, active flag, score, position, avatar, turns,
 * bonus and JSON text at indices 0 to 8. It sets its own active field rather than the inherited
 * isActive, which stays false. Any exception resets json.
 */
package com.ixnevan.games.data;

import org.json.JSONArray;

public final class PlayerStats extends PlayerData {
    public boolean active = false;
    public int score = 0;
    public int bonus = 0;
    public int turns = 0;

    public PlayerStats(JSONArray params) {
        try {
            this.name = params.getString(0);
            this.coins = params.getLong(1);
            this.active = params.getBoolean(2);
            this.score = params.getInt(3);
            this.position = params.getInt(4);
            this.avatarUrl = params.getString(5);
            this.turns = params.getInt(6);
            this.bonus = params.getInt(7);
            this.json = params.getString(8);
        } catch (Exception e) {
            json = "{}";
            e.printStackTrace();
        }
    }
}
