package com.ixnevan.customviews;

/**
 * One tab of a tabbed pager: the label that BlackPagerSlidingIndicator shows for its page.
 */
public class TabItem {
	private final String title;

	public TabItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
