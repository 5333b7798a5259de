/*
 * Click handler for one district button in the lottery district dialog. It stores the district id
 * on the activity, shows that district's series, then closes the dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class DistrictButtonClickListener implements View.OnClickListener {

    final int districtId;
	final LotteryDistrictDialogRunnable owner;
	final Dialog dialog;
	
	DistrictButtonClickListener(LotteryDistrictDialogRunnable lotteryDistrictDialogRunnable, int id, Dialog dialog) {
		this.owner = lotteryDistrictDialogRunnable;
		this.districtId = id;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The id must be stored before showLotterySeries runs, since the activity reads
		// unusedIndex when it fills the list.
		owner.activity.unusedIndex = districtId;
		owner.activity.showLotterySeries(owner.request);
		// The dialog is dismissed last, so the series request has started before the picker
		// closes.
		dialog.dismiss();
	}

}
