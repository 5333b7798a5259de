package com.ixnevan.customviews;

import android.support.v4.view.ViewPager;

/**
 * Moves a BlackPagerSlidingIndicator's line and highlight with its pager.
 */
final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
	final BlackPagerSlidingIndicator indicator;

	IndicatorPageChangeListener(BlackPagerSlidingIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		indicator.onPageScrolled(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		indicator.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
