package com.ixnevan.customviews.base;

/**
 * Receives the actions of a game's control buttons. onAction gets the action code and its value
 * (a bet amount, or 0) and says whether the action was taken; onActionChanged gets a new index.
 */
public interface ControlActionListener {
	boolean onAction(int actionCode, long value);

	void onActionChanged(int value);
}
