/*
 * Fills a PlayerData from a positional JSON array: name, active flag, coins, seat position and
 * avatar, then level, rank and JSON text for active players only.
 */
package com.ixnevan.games.data;

import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

public final class BaiCaoPlayer extends PlayerData {
    public BaiCaoPlayer(JSONArray params) {
        try {
            name = params.getString(0);
            isActive = params.getBoolean(1);
            coins = params.getLong(2);
            position = params.getInt(3);
            avatarUrl = params.getString(4);
            // Unlike PlayerData, index 7 is read only here, so an inactive player keeps json as
            // "{}".
            if (isActive) {
          		level = params.getInt(5);
          		rank = params.getString(6);
                json = params.getString(7);
            }
        } catch (JSONException e) {
            // Fields read before the failing index keep their values.
            json = "{}";
            AppLog.logError("BaiCaoPlayerData", "Error:"+e.getMessage(), e);
        }
    }
}
