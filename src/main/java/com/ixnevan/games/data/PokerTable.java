/*
 * Parses poker table replies into blinds, optional extra cards and the common table fields. Index
 * 4 is a two-element array of low and high blind, and the high blind is also stored as prize. The
 * single-argument constructor has no summary, while the byte overload reads a PlayerSummary at
 * index 6 and moves each later field up by one. Neither sets tableState or roundState.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.object.Card;

import org.json.JSONArray;
import org.json.JSONException;

public final class PokerTable extends GameTable {
    /**
     * Null unless the reply carries at least one card and all of its cards parse.
     */
    public Card[] extraCards = null;
    public long lowBlind = 0;
    public long highBlind = 0;

    /**
     * Layout: ready 0, duration 1, minimum and maximum bet 2 and 3, blinds 4, fee 5, players 6,
     * ids 7, message 8, seats 9, extra cards 10, room 11, player count 12.
     */
    public PokerTable(JSONArray params) {
        super();
        try {
            this.ready = (params.getInt(0) == 1);
            ProgressView.setDurationSeconds(params.getInt(1));
            this.minBet = params.getLong(2);
            this.maxBet = params.getLong(3);
            this.lowBlind = params.getJSONArray(4).getLong(0);
            this.highBlind = params.getJSONArray(4).getLong(1);
            // For example, blinds [50, 100] give lowBlind 50, highBlind 100 and prize 100.
            this.prize = highBlind;
            this.fee = params.getLong(5);
            JSONArray playerList = params.getJSONArray(6);
            this.players = new PlayerData[playerList.length()];
            for (int i = 0; i < this.players.length; i++) {
                this.players[i] = new PlayerData(params.getJSONArray(6).getJSONArray(i));
            }
            this.ids = new long[params.getJSONArray(7).length()];
            for (int i = 0; i < this.ids.length; i++) {
                this.ids[i] = params.getJSONArray(7).getLong(i);
            }
            // A JSON null here keeps the inherited empty message.
            if (!params.isNull(8)) {
                this.message = params.getString(8);
            }
            setSeatCount(params.getInt(9));

            // Extra cards; left null when none are sent
            JSONArray cardArray = params.getJSONArray(10);
            if (cardArray.length() > 0) {
                this.extraCards = new Card[cardArray.length()];
                for (int i = 0; i < cardArray.length(); i++) {
                    // One card that fails to parse discards the whole array and leaves extraCards
                    // null. Parsing then continues with the room name and player count.
                    try {
                        this.extraCards[i] = new Card(params.getJSONArray(10).getJSONArray(i));
                    } catch (JSONException ex) {
                        this.extraCards = null;
                        ex.printStackTrace();
                        break;
                    }
                }
            }
            this.roomName = params.getString(11);
            this.playerCount = params.getInt(12);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first constructor with a PlayerSummary at 6; players move to 7 and player count
     * to 13. The implicit super() still runs.
     */
    public PokerTable(JSONArray params, byte plus) {
        try {
            this.ready = (params.getInt(0) == 1);
            ProgressView.setDurationSeconds(params.getInt(1));
            this.minBet = params.getLong(2);
            this.maxBet = params.getLong(3);
            this.lowBlind = params.getJSONArray(4).getLong(0);
            this.highBlind = params.getJSONArray(4).getLong(1);
            this.prize = highBlind;
            this.fee = params.getLong(5);
            this.summary = new PlayerSummary(params.getJSONArray(6));
            JSONArray playerList = params.getJSONArray(7);
            this.players = new PlayerData[playerList.length()];
            for (int i = 0; i < this.players.length; i++) {
                this.players[i] = new PlayerData(params.getJSONArray(7).getJSONArray(i));
            }
            this.ids = new long[params.getJSONArray(8).length()];
            for (int i = 0; i < this.ids.length; i++) {
                this.ids[i] = params.getJSONArray(8).getLong(i);
            }
            if (!params.isNull(9)) {
                this.message = params.getString(9);
            }
            setSeatCount(params.getInt(10));

            // Extra cards; left null when none are sent
            JSONArray cardArray = params.getJSONArray(11);
            if (cardArray.length() > 0) {
                this.extraCards = new Card[cardArray.length()];
                for (int i = 0; i < cardArray.length(); i++) {
                    // The same rule applies here: one bad card nulls every extra card, and parsing
                    // continues.
                    try {
                        this.extraCards[i] = new Card(params.getJSONArray(11).getJSONArray(i));
                    } catch (JSONException ex) {
                        this.extraCards = null;
                        ex.printStackTrace();
                        break;
                    }
                }
            }
            this.roomName = params.getString(12);
            this.playerCount = params.getInt(13);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
