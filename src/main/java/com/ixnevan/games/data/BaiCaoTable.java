/*
 * Parses table replies for BaiCao-style games in two positional layouts, one with a PlayerSummary
 * at index 6 and one without it. Both build a BaiCaoPlayer per nested player array and clamp the
 * seat count through setSeatCount. A JSONException is logged and stops parsing, so later fields
 * keep their defaults.
 */
package com.ixnevan.games.data;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;

public final class BaiCaoTable extends GameTable {
	/**
	 * Layout with a summary: players at 7, ids at 8, optional message at 9, seat count 10, room
	 * name 11, player count 12, round state 13.
	 */
	public BaiCaoTable(JSONArray params) {
		super();
		try {
			this.ready = (params.getInt(0) == 1);
			// Calls a static setter on ProgressView, so parsing a table updates that shared value
			// as a side effect.
			ProgressView.setDurationSeconds(params.getInt(1));
			this.minBet = params.getLong(2);
			this.maxBet = params.getLong(3);
			this.prize = params.getLong(4);
			this.fee = params.getLong(5);
			this.summary = new PlayerSummary(params.getJSONArray(6));
			JSONArray playerList = params.getJSONArray(7);
			this.players = new BaiCaoPlayer[playerList.length()];
			for (int i=0; i < this.players.length; i++) {
				this.players[i] = new BaiCaoPlayer(params.getJSONArray(7).getJSONArray(i));
			}
			this.ids = new long[params.getJSONArray(8).length()];
			for (int i=0; i < this.ids.length; i++) {
				this.ids[i] = params.getJSONArray(8).getLong(i);
			}
			// A JSON null here keeps the inherited empty message.
			if (!params.isNull(9)) {
				this.message = params.getString(9);
			}
			setSeatCount(params.getInt(10));
			this.roomName = params.getString(11);
			this.playerCount = params.getInt(12);
			// optString gives null when the array has no index 13.
			this.roundState = params.optString(13, null);
		} catch (JSONException e) {
			AppLog.logError("BaiCaoTableData", "Error:"+e.getMessage(), e);
		}
	}
	
	/**
	 * Layout without a summary, where each later index is one lower than above, for example
	 * players at 6 and round state at 12; the byte argument only picks this overload.
	 */
	public BaiCaoTable(JSONArray params, byte plus) {
		super();
		try {
			this.ready = (params.getInt(0) == 1);
			ProgressView.setDurationSeconds(params.getInt(1));
			this.minBet = params.getLong(2);
			this.maxBet = params.getLong(3);
			this.prize = params.getLong(4);
			this.fee = params.getLong(5);
			JSONArray playerList = params.getJSONArray(6);
			this.players = new BaiCaoPlayer[playerList.length()];
			for (int i=0; i < this.players.length; i++) {
				this.players[i] = new BaiCaoPlayer(params.getJSONArray(6).getJSONArray(i));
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
			AppLog.logError("BaiCaoTableData", "Error:"+e.getMessage(), e);
		}
	}
}
