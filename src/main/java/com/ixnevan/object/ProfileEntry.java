package com.ixnevan.object;

import org.json.JSONException;
import org.json.JSONObject;

/** A contact's profile sent with FRE 1 (GameRequests.sendProfiles): name and phone. */
public class ProfileEntry {
	public String name = "";
	public String phone = "";

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", name);
		json.put("phone", phone);
		return json;
	}
}
