package com.ixnevan.object;

import java.io.Serializable;

/**
 * One game (or the home screen) that can be opened: the activity that shows it, the game code
 * the server knows it by (e.g. "XOCDIA"), its title and icon, and the rule chosen in its lobby.
 * Passed between screens as the "com.iwin.homegalleryitem.id" extra.
 */
public class GameInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Class<?> activityClass;
	private final String code;
	private final String title;
	private final int iconRes;
	private String ruleKey;

	public GameInfo(Class<?> activityClass, String code, String title, int iconRes) {
		this.activityClass = activityClass;
		this.code = code;
		this.title = title;
		this.iconRes = iconRes;
	}

	public final Class<?> getActivityClass() {
		return activityClass;
	}

	public final String getCode() {
		return code;
	}

	public final String getTitle() {
		return title;
	}

	public final void setRuleKey(String ruleKey) {
		this.ruleKey = ruleKey;
	}
}
