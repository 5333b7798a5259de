package com.ixnevan.customviews;

import android.view.View;

import com.ixnevan.utils.sound.SoundManager;

/**
 * Switches the game sound on or off; the toggle's selected state shows the setting.
 */
final class SoundToggleListener implements View.OnClickListener {
	final ButtonInGameOption button;

	SoundToggleListener(ButtonInGameOption button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		SoundManager manager = SoundManager.getInstance(button.getContext());
		manager.setSoundEnabled(!manager.isSoundEnabled());
		button.soundButton.setSelected(manager.isSoundEnabled());
	}
}
