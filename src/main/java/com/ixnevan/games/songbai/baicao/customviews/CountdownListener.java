package com.ixnevan.games.songbai.baicao.customviews;

/**
 * Told when a TimeCounterMessage countdown reaches zero.
 */
public interface CountdownListener {
	void onFinish();
}
