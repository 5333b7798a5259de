/*
 * Handles a click on one menu row. It passes the item to the menu's selection listener, then,
 * unless the item keeps the menu open, flags the click and posts the dismissal.
 */
package com.ixnevan.customviews.popup;

import android.view.View;

final class ItemClickListener implements android.view.View.OnClickListener {

	final TextItem item;
	final PopupMenu menu;

	ItemClickListener(TextItem item1, PopupMenu popupmenu) {
		item = item1;
		menu = popupmenu;
	}

	public final void onClick(View view) {
		if (menu.itemSelectedListener != null) {
			menu.itemSelectedListener.onItemSelected(item);
		}
		if (!item.keepOpen) {
			// Set before dismissing so that PopupMenu.onDismiss can tell an item click from other
			// dismissals; show resets it.
			menu.itemClicked = true;
			view.post(new DismissRunnable(this));
		}
	}
}
