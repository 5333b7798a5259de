/*
 * Turns off card selection on the Phom activity's card panel when PhomActionListener posts it to
 * the UI handler.
 */
package com.ixnevan.games.songbai;

final class ClearSelectionTask implements Runnable
{

	ClearSelectionTask(PhomActionListener phomactionlistener)
	{
		owner = phomactionlistener;
	}

	@Override
	public final void run()
	{
		owner.activity.cardPanel.setCardsSelectable(false);
	}

	final PhomActionListener owner;
}
