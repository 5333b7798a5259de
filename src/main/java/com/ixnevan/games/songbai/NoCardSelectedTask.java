package com.ixnevan.games.songbai;

/**
 * Phom discard with no card selected: selection stays open for a new choice.
 */
final class NoCardSelectedTask implements Runnable {
	final PhomActionListener owner;

	NoCardSelectedTask(PhomActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.cardPanel.setCardsSelectable(true);
	}
}
