package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * A preset of the raise slider (index into presetButtonIds: 0 all-in, 1 pot, 2 3x step, 3 2x step,
 * 4 min). Checking one unchecks the others and moves the slider to its amount.
 */
final class PresetToggleListener implements CompoundButton.OnCheckedChangeListener {
	final VerticalSeekBarWithTips view;
	final int index;

	PresetToggleListener(VerticalSeekBarWithTips view, int index) {
		this.view = view;
		this.index = index;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (!isChecked) {
			return;
		}
		for (int i = 0; i < view.presetButtonIds.length; i++) {
			if (i != index) {
				((ToggleButton) view.findViewById(view.presetButtonIds[i])).setChecked(false);
			}
		}
		int max = view.raiseSeekBar.getMax();
		int progress;
		switch (index) {
		case 0:
			progress = max;
			break;
		case 1:
			progress = progressFor(view.potAmount);
			break;
		case 2:
			progress = progressFor(view.chipStep * 3);
			break;
		case 3:
			progress = progressFor(view.chipStep * 2);
			break;
		default:
			progress = 0;
			break;
		}
		view.raiseSeekBar.setProgress(Math.max(0, Math.min(max, progress)));
	}

	/** The slider progress whose amount is the given one (whole chip steps above the minimum). */
	private int progressFor(long amount) {
		if (view.chipStep <= 0) {
			return 0;
		}
		return (int) ((amount - view.minAmount) / view.chipStep) * view.progressScale;
	}
}
