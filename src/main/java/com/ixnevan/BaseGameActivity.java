package com.ixnevan;

import com.ixnevan.object.GameInfo;

/**
 * A screen that the login and server-switch flows report back to: show a message, show or hide
 * the loading indicator, and open a game once logged in. BaseActivityBeforeLogin and BaseActivity
 * implement it.
 */
public interface BaseGameActivity {
	void showMessage(String message, int code);

	void setLoading(boolean loading);

	void navigate(GameInfo gameInfo);
}
