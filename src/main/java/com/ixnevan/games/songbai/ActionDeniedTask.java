package com.ixnevan.games.songbai;

/**
 * Phom: an action outside our turn, or refused; the card selection is dropped and the cards can be selected again.
 */
final class ActionDeniedTask implements Runnable {
	final PhomActionListener owner;

	ActionDeniedTask(PhomActionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.cardPanel.setCardsSelectable(true);
	}
}
