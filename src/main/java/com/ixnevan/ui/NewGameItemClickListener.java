package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item-click listener for the new-games list, bound to its activity.
 */
final class NewGameItemClickListener implements AdapterView.OnItemClickListener
{
	final NewGamesActivity activity;

	NewGameItemClickListener(NewGamesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
