package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped offer opens the friend list in SMS mode with that offer's SMS text.
 */
final class FreeChipsItemClickListener implements AdapterView.OnItemClickListener {
	final FreeChipsListActivity activity;

	FreeChipsItemClickListener(FreeChipsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openSmsFriendList(activity.adapter.getItem(position));
	}
}
