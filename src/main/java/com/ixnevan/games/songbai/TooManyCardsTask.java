package com.ixnevan.games.songbai;

/**
 * Phom discard with several cards selected: the selection starts again.
 */
final class TooManyCardsTask implements Runnable {
	final PhomActionListener owner;

	TooManyCardsTask(PhomActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.cardPanel.setCardsSelectable(true);
	}
}
