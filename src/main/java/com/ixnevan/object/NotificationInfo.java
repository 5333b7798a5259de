package com.ixnevan.object;

import org.json.JSONObject;

/**
 * A notification (announcement) as the server sends it: {"id", "title", "content", "url",
 * "hot"}. The url, when set, is opened on a tap.
 */
public class NotificationInfo implements java.io.Serializable {
	private final int id;
	private final String title;
	private String content;
	private final boolean hot;
	public String url;

	public NotificationInfo(JSONObject json) {
		id = json.optInt("id");
		title = json.optString("title");
		content = json.optString("content");
		url = json.optString("url");
		hot = json.optBoolean("hot");
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final boolean isHot() {
		return hot;
	}
}
