package com.ixnevan.customviews.v2;

import android.view.View;

/**
 * Click listener of a PopupFolder's pager: a tap on the panel is taken by the panel, so it does
 * not reach the folder behind it, whose own click hides the folder.
 */
final class PanelClickListener implements View.OnClickListener {
	final PopupFolder folder;

	PanelClickListener(PopupFolder folder) {
		this.folder = folder;
	}

	@Override
	public void onClick(View v) {
	}
}
