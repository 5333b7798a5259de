package com.ixnevan.customviews;

import android.widget.SeekBar;

import com.ixnevan.utils.MoneyFormat;

/**
 * Keeps the raise slider's cash label on the amount of the current progress, next to the thumb.
 */
final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
	final VerticalSeekBarWithTips view;

	ProgressChangeListener(VerticalSeekBarWithTips view) {
		this.view = view;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		view.cashLabel.setText(MoneyFormat.formatCoins(view.amountForProgress(progress)));
		view.positionCashLabel(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
