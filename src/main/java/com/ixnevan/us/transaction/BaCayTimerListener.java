package com.ixnevan.us.transaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * A list adapter that loads its rows page by page: when the last row is shown and the server said
 * a further page exists, the next page is requested. currentPage counts the pages loaded since
 * initialPage.
 */
public abstract class BaCayTimerListener extends BaseAdapter implements SectionIndexer {
	protected int initialPage = 0;
	protected int currentPage = initialPage;
	private boolean morePages = false;

	/** The row view for a position (getView of a plain adapter). */
	public abstract View getItemView(int position, View convertView);

	/** Asks the server for a page (1 = first). */
	protected abstract void requestPage(int page);

	/** Called after a page has been added. */
	public abstract void onLoadFinished();

	/** A page arrived: it counts as loaded, and the list learns whether another one follows. */
	final void onPageLoaded(boolean hasMorePages) {
		currentPage++;
		morePages = hasMorePages;
		onLoadFinished();
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (morePages && position == getCount() - 1) {
			morePages = false;
			requestPage(currentPage + 1);
		}
		return getItemView(position, convertView);
	}
}
