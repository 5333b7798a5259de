package com.ixnevan.games.songbai;

/**
 * Shows the error of a Phom result request.
 */
final class ResultErrorTask implements Runnable {
	final PhomResultCallback owner;
	final String message;

	ResultErrorTask(PhomResultCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		owner.owner.activity.showError(message);
	}
}
