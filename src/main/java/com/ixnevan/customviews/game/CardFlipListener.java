package com.ixnevan.customviews.game;

/**
 * Told when a CardView has finished showing its card.
 */
public interface CardFlipListener {
	void onFlipComplete();
}
