/*
 * Click handler for the panel's kick text. It reports the currently shown username through the
 * panel listener's onError method and does nothing when no listener is set.
 */
package com.ixnevan.us.profile;

import android.view.View;

final class KickClickListener
	implements android.view.View.OnClickListener
{
	final ProfilePanelNew panel;
	
	KickClickListener(ProfilePanelNew paramProfilePanelNew)
	{
		panel = paramProfilePanelNew;
	}
	
	@Override
	public final void onClick(View paramView)
	{
		if (panel.listener != null) {
			panel.listener.onError(panel.currentUsername);
		}
	}
}
