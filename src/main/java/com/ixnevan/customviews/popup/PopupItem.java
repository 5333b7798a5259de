/*
 * Defines a menu entry with a title, id, extra value and keepOpen flag, and leaves building its
 * row view to subclasses. By default the id is -1, extra is 0 and a click closes the menu.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.view.View;

public abstract class PopupItem {

	protected String title = "";
	protected int extra = 0;
	protected int id = -1;
	protected boolean keepOpen = false;
	
	public PopupItem(int id) {
		this.id = id;
	}

	public PopupItem(int id, int extra) {
		this.id = id;
		this.extra = extra;
	}

	/**
	 * Must return a new row view whose clicks are routed to the given menu.
	 */
	public abstract View createView(Context context, PopupMenu menu);

	public final String getTitle() {
		return title;
	}

	public final int getId() {
		return id;
	}

	public final int getExtra() {
		return extra;
	}
	
}
