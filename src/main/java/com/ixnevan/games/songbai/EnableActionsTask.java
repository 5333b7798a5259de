/*
 * Sets the Cuoc10 option to checked on the owner's action panel, cast to the Ba Cay controls type,
 * and changes nothing else.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.bacay.customviews.GameActionControlsBaCay;

final class EnableActionsTask implements Runnable
{

	EnableActionsTask(BaCayActionHandler handler)
	{
		owner = handler;
	}

	@Override
	public final void run()
	{
		((GameActionControlsBaCay) owner.activity.actionPanel).setCuoc10Checked(true);
	}

	final BaCayActionHandler owner;
}
