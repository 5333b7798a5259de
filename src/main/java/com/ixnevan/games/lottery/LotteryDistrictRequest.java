package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One lottery area (north / centre / south) as the district list reply gives it:
 * {"districts": [{"id", "name"}, ...]}. names and ids follow the order of districts; items holds
 * the district objects for the series grid. areaId is set by the screen from the area's position.
 */
public class LotteryDistrictRequest {
	public int areaId;
	public JSONObject[] districts;
	public String[] names;
	public int[] ids;
	public List<JSONObject> items = new ArrayList<JSONObject>();

	public LotteryDistrictRequest(JSONObject area) {
		JSONArray list = area.optJSONArray("districts");
		int count = list == null ? 0 : list.length();
		districts = new JSONObject[count];
		names = new String[count];
		ids = new int[count];
		for (int i = 0; i < count; i++) {
			JSONObject district = list.optJSONObject(i);
			if (district == null) {
				district = new JSONObject();
			}
			districts[i] = district;
			names[i] = district.optString("name");
			ids[i] = district.optInt("id");
			items.add(district);
		}
	}
}
