/*
 * Shows a short coming-soon toast for a type-2 entry when supplier lookup is off; it is posted to
 * the fragment's handler, so the toast is made on that handler's thread.
 */
package com.ixnevan.customviews.cashout;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class ComingSoonRunnable implements Runnable {

	private final BuyChipItemClickListener itemClickListener;

	ComingSoonRunnable(BuyChipItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void run() {
		Toast.makeText(itemClickListener.fragment.context,
				itemClickListener.fragment.getString(R.string.general_coming_soon),
				Toast.LENGTH_SHORT).show();
	}

}
