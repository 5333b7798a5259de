package com.ixnevan.games.songbai;

/**
 * Told when a deal of cards has finished.
 */
interface DealListener {
	void onDealFinished();
}
