/*
 * Parses Phom table replies in two layouts. The single-argument constructor reads a
 * HandPlayerSummary at index 2 and players at index 3, while the byte overload has no summary and
 * moves each later field down by one. Both set tableState, derive ready from it, set a static
 * ProgressView duration and build HandPlayer entries. These layouts carry no bets, fee, ids or
 * room name, so those fields keep their GameTable defaults.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;

import org.json.JSONArray;
import org.json.JSONException;

public final class PhomTable extends GameTable {

    /**
     * Has no explicit super(), but Java still runs the no-argument GameTable constructor first.
     */
    public PhomTable(JSONArray params) {
        try {
            tableState = params.getInt(0);
            this.ready = (tableState == 1);
            ProgressView.setDurationSeconds(params.getInt(1));
            this.summary = new HandPlayerSummary(params.getJSONArray(2));
            JSONArray playerList = params.getJSONArray(3);
            this.players = new HandPlayer[playerList.length()];
            for (int i = 0; i < this.players.length; i++) {
                this.players[i] = new HandPlayer(playerList.getJSONArray(i));
            }
            if (!params.isNull(4)) {
                this.message = params.getString(4);
            }
            setSeatCount(params.getInt(5));
            this.playerCount = params.getInt(6);
            this.prize = params.getLong(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PhomTable(JSONArray params, byte plus) {
        super();
        try {
            this.tableState = params.getInt(0);
            this.ready = (tableState == 1);
            ProgressView.setDurationSeconds(params.getInt(1));
            JSONArray playerList = params.getJSONArray(2);
            this.players = new HandPlayer[playerList.length()];
            for (int i = 0; i < this.players.length; i++) {
                this.players[i] = new HandPlayer(playerList.getJSONArray(i));
            }
            if (!params.isNull(3)) {
                this.message = params.getString(3);
            }
            setSeatCount(params.getInt(4));
            this.playerCount = params.getInt(5);
            this.prize = params.getLong(6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
