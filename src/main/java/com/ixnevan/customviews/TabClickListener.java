package com.ixnevan.customviews;

import android.view.View;

/**
 * A tap on a tab of a BlackPagerSlidingIndicator opens that tab's page.
 */
final class TabClickListener implements View.OnClickListener {
	final BlackPagerSlidingIndicator indicator;
	final int position;

	TabClickListener(BlackPagerSlidingIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		indicator.selectTab(position);
	}
}
