package com.ixnevan.customviews;

import com.ixnevan.customviews.v2.MenuDismissListener;

/**
 * The in-game option button leaves its selected (open) state when its popup closes.
 */
final class InGameOptionListener implements MenuDismissListener {
	final ButtonInGameOption button;

	InGameOptionListener(ButtonInGameOption button) {
		this.button = button;
	}

	@Override
	public void onMenuDismissed() {
		button.setSelected(false);
	}
}
