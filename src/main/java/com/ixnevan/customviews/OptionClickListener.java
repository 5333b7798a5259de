package com.ixnevan.customviews;

import android.view.View;

/**
 * A tap on the in-game option button opens its popup with the sound and vibration toggles.
 */
final class OptionClickListener implements View.OnClickListener {
	final ButtonInGameOption button;

	OptionClickListener(ButtonInGameOption button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.setSelected(true);
		button.buttonGroup.show(button);
	}
}
