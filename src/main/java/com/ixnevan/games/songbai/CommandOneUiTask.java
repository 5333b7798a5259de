package com.ixnevan.games.songbai;

/**
 * Phom draw: the hand stops taking selections until the card arrives.
 */
final class CommandOneUiTask implements Runnable {
	final PhomActionListener owner;

	CommandOneUiTask(PhomActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.cardPanel.setCardsSelectable(false);
	}
}
