package com.ixnevan.customviews.game;

import android.view.View;

/**
 * A tap on a card of a GameCardShowGroup.
 */
final class ShowGroupCardClickListener implements View.OnClickListener {
	final GameCardShowGroup group;
	final CardView view;

	ShowGroupCardClickListener(GameCardShowGroup group, CardView view) {
		this.group = group;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		group.onCardClicked(view);
	}
}
