package com.ixnevan.customviews;

import android.view.View;

import com.ixnevan.utils.sound.SoundManager;

/**
 * Switches vibration on or off; the toggle's selected state shows the setting.
 */
final class VibrationToggleListener implements View.OnClickListener {
	final ButtonInGameOption button;

	VibrationToggleListener(ButtonInGameOption button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		SoundManager manager = SoundManager.getInstance(button.getContext());
		manager.setVibrationEnabled(!manager.isVibrationEnabled());
		button.vibrationButton.setSelected(manager.isVibrationEnabled());
	}
}
