/*
 * Runnable posted by ProfilePanelNew.setChipSilver. It writes a chip amount into the panel's
 * silver label on the UI thread, formatted with MoneyFormat.formatCoinsAlt, or leaves the label
 * blank when the amount is -1.
 */
package com.ixnevan.us.profile;

import com.ixnevan.utils.MoneyFormat;

final class SetChipsTask
	implements Runnable
{
	final long chips;
	final ProfilePanelNew owner;
	
	SetChipsTask(ProfilePanelNew paramProfilePanelNew, long paramLong)
	{
		owner = paramProfilePanelNew;
		chips = paramLong;
	}
	
	@Override
	public final void run()
	{
		// -1 means unknown; any other value, including 0 or a negative number, is formatted.
		if (chips != -1L)
		{
			owner.chipSilverText.setText(MoneyFormat.formatCoinsAlt(chips));
			return;
		}
		owner.chipSilverText.setText("");
	}
}
