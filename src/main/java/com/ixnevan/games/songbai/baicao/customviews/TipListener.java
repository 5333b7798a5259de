package com.ixnevan.games.songbai.baicao.customviews;

/**
 * Listener of a help tip dialog: told when the player ticks or unticks "don't show again".
 */
public interface TipListener {
	void setDontShowAgain(boolean dontShowAgain);
}
