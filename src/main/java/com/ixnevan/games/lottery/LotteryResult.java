package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The results of one draw (one district on one date): {"name", "results": [prize rows]}, prize
 * rows 0-8 from special prize to eighth. date and areaId come from the enclosing reply.
 */
public class LotteryResult {
	public String date = "";
	public int areaId;
	public String name;
	public JSONArray results;

	public LotteryResult(JSONObject json) {
		name = json.optString("name");
		results = json.optJSONArray("results");
	}
}
