package com.ixnevan.games.lottery.customviews;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/** Opens a date picker; the picked day is reported through the header's time callback. */
final class HeaderDateClickListener implements View.OnClickListener {
	final LotteryMainResultHeader header;

	HeaderDateClickListener(LotteryMainResultHeader header) {
		this.header = header;
	}

	@Override
	public final void onClick(View v) {
		Calendar now = Calendar.getInstance();
		new DatePickerDialog(header.getContext(), new HeaderDateSetListener(header),
				now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
	}
}
