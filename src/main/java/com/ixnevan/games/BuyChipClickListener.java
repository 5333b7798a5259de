/*
 * Opens the chip purchase provider screen for a result with request code 10000, sliding it in from
 * the bottom while the game screen fades out.
 */
package com.ixnevan.games;

import android.content.Intent;
import android.view.View;

import com.ixnevan.ui.BuyChipProviderActivity;
import com.xocdia88.usdeveloper.R;

final class BuyChipClickListener implements View.OnClickListener {
	final GameActivity activity;

	BuyChipClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivityForResult(new Intent(this.activity.getApplicationContext(),
				BuyChipProviderActivity.class), 10000);
		this.activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.fade_out);
	}
}
