package com.ixnevan.us.transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The transaction log list. Its adapter (a BaCayTimerListener) loads further pages as the last
 * row comes into view.
 */
public class AmazingListView extends ListView {

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AmazingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
