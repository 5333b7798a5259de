/*
 * Checked-change handler for one preset toggle. It first unchecks whichever toggle the controller
 * last recorded. If this toggle became checked, it records it and moves the seek bar to a progress
 * derived from the toggle's index. Otherwise it clears the record.
 */
package com.ixnevan.customviews;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

final class PresetCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RaiseBarController controller;
	final int index;

	PresetCheckedListener(RaiseBarController rbController, int index) {
		controller = rbController;
		this.index = index;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (controller.selectedButton != null)
			controller.selectedButton.setChecked(false);

		if (isChecked){
			controller.selectedButton = (ToggleButton) buttonView;
			// Computes index times stepBase, minus offset, divided by divisor, then scaled by 30
			// progress units. The result is truncated to int before it is set on the bar.
			long bet = (int) ((index * controller.stepBase - controller.offset) / controller.divisor * 30);
			controller.seekBar.setProgress((int) bet);
		}
		else
			controller.selectedButton = null;
	}
}
