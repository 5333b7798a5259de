/*
 * Holds the table state shared by the game-specific table subclasses, which fill it from
 * positional JSON arrays sent by the server, and also parses the generic layouts itself. Two
 * constructors cover layouts without and with a player summary. Both set a static duration on
 * ProgressView, build a PlayerData per player row and clamp the seat count through setSeatCount. A
 * JSONException prints a stack trace and leaves the remaining fields at their defaults.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class GameTable implements Serializable {
	/**
	 * Raw state code from index 0; set by the first constructor here and by PhomTable and
	 * TienlenTable.
	 */
	public int tableState = 0;
	/**
	 * True only when index 0 equals 1.
	 */
	public boolean ready = false;
	public long minBet = 0;
	public long maxBet = 0;
	public long prize = 0;
	public long fee;
	public String message = "";
	public int seatCount = 0;
	public String roomName = "";
	public PlayerSummary summary = null;
	public String extraTag = "";
	public int playerCount = 0;
	/**
	 * Stays null if parsing fails before the player list is built.
	 */
	public PlayerData[] players;
	public long[] ids;
	public String note = "";
	/** The round that runs at the table, as the join reply gives it after the table's fields (JSON text), or null. */
	public String roundState = null;

	public GameTable() {
	}
	
	/**
	 * Layout without a summary: players 6, ids 7, optional message 8, seats 9, room 10, player
	 * count 11, round state 12.
	 */
	public GameTable(JSONArray params) {
		super();
		try {
		  this.tableState = params.getInt(0);
			this.ready = (params.getInt(0) == 1);
			ProgressView.setDurationSeconds(params.getInt(1));
			this.minBet = params.getLong(2);
			this.maxBet = params.getLong(3);
			this.prize = params.getLong(4);
			this.fee = params.getLong(5);
			JSONArray playerList = params.getJSONArray(6);
			this.players = new PlayerData[playerList.length()];
			for (int i=0; i < this.players.length; i++) {
				this.players[i] = new PlayerData(params.getJSONArray(6).getJSONArray(i));
			}
			this.ids = new long[params.getJSONArray(7).length()];
			for (int i=0; i < this.ids.length; i++) {
				this.ids[i] = params.getJSONArray(7).getLong(i);
			}
			if (!params.isNull(8)) {
				this.message = params.getString(8);
			}
			setSeatCount(params.getInt(9));
			this.roomName = params.getString(10);
			this.playerCount = params.getInt(11);
			this.roundState = params.optString(12, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Layout with a PlayerSummary at index 6, which moves each later field up by one; tableState
	 * is not set here.
	 */
	public GameTable(JSONArray params, byte controller) {
		super();
		try {
		  this.ready = (params.getInt(0) == 1);
			ProgressView.setDurationSeconds(params.getInt(1));
			this.minBet = params.getLong(2);
			this.maxBet = params.getLong(3);
			this.prize = params.getLong(4);
			this.fee = params.getLong(5);
			this.summary = new PlayerSummary(params.getJSONArray(6));
			JSONArray playerList = params.getJSONArray(7);
			this.players = new PlayerData[playerList.length()];
			for (int i=0; i < this.players.length; i++) {
				this.players[i] = new PlayerData(params.getJSONArray(7).getJSONArray(i));
			}
			this.ids = new long[params.getJSONArray(8).length()];
			for (int i=0; i < this.ids.length; i++) {
				this.ids[i] = params.getJSONArray(8).getLong(i);
			}
			if (!params.isNull(9)) {
				this.message = params.getString(9);
			}
			setSeatCount(params.getInt(10));
			this.roomName = params.getString(11);
			this.playerCount = params.getInt(12);
			this.roundState = params.optString(13, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/** Stores the seat count clamped to 0..30. */
	public final void setSeatCount(int count) {
		this.seatCount = count;
		// The upper bound is applied first, then the lower: 45 becomes 30, -2 becomes 0, 12 stays
		// 12.
		this.seatCount = Math.min(30, this.seatCount);
		this.seatCount = Math.max(0, this.seatCount);
	}
}
