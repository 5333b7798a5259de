package com.ixnevan.customviews.game;

import android.view.View;

/**
 * A tap on a card of an ArrayCard hands that card to the group's select listener.
 */
final class CardClickListener implements View.OnClickListener {
	final ArrayCard group;
	final CardView view;

	CardClickListener(ArrayCard group, CardView view) {
		this.group = group;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (group.listener != null) {
			group.listener.onCardSelected(view.getCard());
		}
	}
}
