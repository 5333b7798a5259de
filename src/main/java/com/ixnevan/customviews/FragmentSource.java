package com.ixnevan.customviews;

/**
 * A pager adapter whose pages have tabs: BlackPagerSlidingIndicator reads each page's label here.
 */
public interface FragmentSource {
	TabItem getTabItem(int position);
}
