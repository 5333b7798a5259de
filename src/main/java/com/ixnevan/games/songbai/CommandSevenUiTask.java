package com.ixnevan.games.songbai;

/**
 * Phom command 7: the hand stops taking selections until the reply.
 */
final class CommandSevenUiTask implements Runnable {
	final PhomActionListener owner;

	CommandSevenUiTask(PhomActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.cardPanel.setCardsSelectable(false);
	}
}
