package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

/**
 * Shows the stored local hand, then wakes one thread waiting on lock.
 */
final class ResumeGameTask implements Runnable
{

	ResumeGameTask(DealCallback dealcallback)
	{
		owner = dealcallback;
	}

	@Override
	public final void run()
	{
		owner.owner.activity.actionPanel.setActionsEnabled(false);
		try
		{
			owner.owner.activity.showOwnHand(owner.owner.activity.ownScore, owner.owner.activity.ownScoreText, owner.owner.activity.ownBet,
					owner.owner.activity.ownCash);
		}
		catch (GameException gameexception)
		{
			// A showOwnHand failure is only printed, so the notify below still runs.
			gameexception.printStackTrace();
		}
		// notify must be called while holding lock, or IllegalMonitorStateException is thrown.
		synchronized (owner.owner.activity.lock)
		{
			owner.owner.activity.lock.notify();
		}
	}

	final DealCallback owner;
}
