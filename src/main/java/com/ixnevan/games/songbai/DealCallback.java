/*
 * Runs when Lieng dealing finishes: it shows the round message for the stored id, then posts
 * ResumeGameTask to the UI handler.
 */
package com.ixnevan.games.songbai;

final class DealCallback implements DealListener
{

	DealCallback(LiengDealCardsTask liengdealcardstask, String ownerId)
	{
		owner = liengdealcardstask;
		dealerId = ownerId;
	}

	@Override
	public final void onDealFinished()
	{
		owner.activity.showRoundMessage(dealerId);
		owner.activity.uiHandler.post(new ResumeGameTask(this));
	}

	final LiengDealCardsTask owner;
	final String dealerId;
}
