package com.ixnevan.customviews;

import android.view.View;
import android.widget.SeekBar;
import android.widget.ToggleButton;

/**
 * The raise bar of a RaiseDialog: a slider at 30 progress units per step, preset buttons (preset
 * i stands for i * stepBase), a plus-one-step button and a confirm button that reports the amount
 * to the RaiseListener. An amount is offset + steps * divisor.
 */
public final class RaiseBarController {
	final SeekBar seekBar;
	final ToggleButton allInButton;
	final RaiseListener listener;
	final long stepBase;
	final long offset;
	final long divisor;
	ToggleButton selectedButton;

	public RaiseBarController(SeekBar seekBar, ToggleButton allInButton, RaiseListener listener,
			long stepBase, long offset, long divisor) {
		this.seekBar = seekBar;
		this.allInButton = allInButton;
		this.listener = listener;
		this.stepBase = stepBase;
		this.offset = offset;
		this.divisor = divisor;
	}

	/** Wires the dialog's buttons: presets in step order, the plus button and confirm. */
	public final void bind(RaiseDialog dialog, ToggleButton[] presets, View plusButton, View confirmButton) {
		for (int i = 0; i < presets.length; i++) {
			presets[i].setOnCheckedChangeListener(new PresetCheckedListener(this, i));
		}
		plusButton.setOnClickListener(new PlusStepClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this, dialog));
	}

	public final long amountForProgress(int progress) {
		return offset + (progress / 30) * divisor;
	}
}
