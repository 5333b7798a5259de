/*
 * Runnable that builds and shows a district picker dialog. It adds one button per name in the
 * request and wires each button to its district id.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.games.lottery.LotteryDistrictRequest;
import com.xocdia88.usdeveloper.R;

final class LotteryDistrictDialogRunnable implements Runnable {

	final LocationDenyActivity activity;

	/**
	 * The names and ids arrays are read in parallel, so ids must be at least as long as names.
	 */
	final LotteryDistrictRequest request;

	LotteryDistrictDialogRunnable(LocationDenyActivity activity, LotteryDistrictRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void run() {
		// The close control only dismisses the dialog, with no selection made.
		DialogBuilder builder = new DialogBuilder(this.activity);
		builder.setCloseListener(new DistrictDialogDismissListener(this));
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.dialog_district, null);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each button fills the width and wraps
		// its height.
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-1, -2);
		// Unit 1 is dip, so the 5 dp margin becomes pixels; for example, at density 2.0 it is 10
		// px.
		int margin = (int) TypedValue.applyDimension(1, 5.0F, activity.getResources().getDisplayMetrics());
		// This one params object is shared by every button, so all get the same top and right
		// margin.
		params.setMargins(0, margin, margin, 0);
		builder.setContentView(contentView);
		LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.dialogclosetop_content);
		// The dialog is created before the loop so each button's listener can dismiss it.
		Dialog dialog = builder.create();

		for (int i = 0; i < this.request.names.length; ++i) {
			Button button = new Button(this.activity.getApplicationContext());
			button.setSingleLine();
			// Minimum width is 110 dp converted to pixels, which is 330 px at density 3.0.
			button.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 110.0F,
					this.activity.getResources().getDisplayMetrics()));
			button.setBackgroundResource(R.drawable.btn_darkred_xml);
			layout.addView(button, params);
			// -1 as a color int is opaque white.
			button.setTextColor(-1);
			button.setText(this.request.names[i]);
			int districtId = this.request.ids[i];
			// A button click stores the id, shows the series and dismisses the dialog.
			button.setOnClickListener(new DistrictButtonClickListener(this, districtId, dialog));
		}

		// The dialog is shown only after every button is added.
		dialog.show();
	}
}
