/*
 * Parses Tien Len table replies: state, timer, players as PlayerStats, message, seat count, the
 * last set of cards in a list, player count and prize. The single-argument constructor reads a
 * PlayerSummaryDetail at index 2. The byte overload has no summary and moves each later field down
 * by one. Bets, fee, ids and room name are not read.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class TienlenTable extends GameTable {
    /**
     * Null when the card-set list is empty.
     */
    public Card[] winningCards = null;

    public TienlenTable(JSONArray params) {
        super();
        try {
            this.tableState = params.getInt(0);
            // ready follows tableState, so only state 1 counts as ready.
            this.ready = (tableState == 1);
            ProgressView.setDurationSeconds(params.getInt(1));
            this.summary = new PlayerSummaryDetail(params.getJSONArray(2));
            JSONArray playerList = params.getJSONArray(3);
            this.players = new PlayerStats[playerList.length()];
            for (int i = 0; i < this.players.length; i++) {
                this.players[i] = new PlayerStats(playerList.getJSONArray(i));
            }
            if (!params.isNull(4)) {
                this.message = params.getString(4);
            }
            setSeatCount(params.getInt(5));
            // Only the last card set of the list is kept
            JSONArray arr = params.getJSONArray(6);
            // For example, a list of three sets keeps only the one at index 2.
            if (arr.length() > 0) {
                JSONArray cardArr = arr.getJSONArray(arr.length() - 1);
                this.winningCards = Card.fromJsonArray(cardArr);
            }
            this.playerCount = params.getInt(7);
            this.prize = params.getLong(8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TienlenTable(JSONArray params, byte plus) {
        super();
        try {
            this.tableState = params.getInt(0);
            this.ready = (tableState == 1);
            ProgressView.setDurationSeconds(params.getInt(1));
            JSONArray playerList = params.getJSONArray(2);
            this.players = new PlayerStats[playerList.length()];
            for (int i = 0; i < this.players.length; i++) {
                this.players[i] = new PlayerStats(playerList.getJSONArray(i));
            }
            if (!params.isNull(3)) {
                this.message = params.getString(3);
            }
            setSeatCount(params.getInt(4));
            // Same rule as the first constructor: only the last set is kept.
            JSONArray arr = params.getJSONArray(5);
            if (arr.length() > 0) {
                JSONArray cardArr = arr.getJSONArray(arr.length() - 1);
                this.winningCards = Card.fromJsonArray(cardArr);
            }
            this.playerCount = params.getInt(6);
            // Prize is the last field in this layout, at index 7.
            this.prize = params.getLong(7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
