package com.ixnevan.games.lottery.customviews;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/** Hands the picked date (noon of that day, in milliseconds) to the header's time callback. */
final class HeaderDateSetListener implements DatePickerDialog.OnDateSetListener {
	final LotteryMainResultHeader header;

	HeaderDateSetListener(LotteryMainResultHeader header) {
		this.header = header;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		if (header.timeCallback != null) {
			Calendar day = Calendar.getInstance();
			day.set(year, month, dayOfMonth, 12, 0, 0);
			header.timeCallback.onResult(day.getTimeInMillis());
		}
	}
}
