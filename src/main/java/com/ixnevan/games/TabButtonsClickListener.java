/*
 * Switches between two chat tabs and reacts only to a click on the tab that is not already
 * selected.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import java.util.ArrayList;

final class TabButtonsClickListener implements View.OnClickListener {
	final Button button1;
	final Button button2;
	final GameActivity activity;
	final ScrollView scrollView;

	TabButtonsClickListener(GameActivity activity2, Button button, Button button2, ScrollView scrollView) {
		this.activity = activity2;
		this.button1 = button;
		this.button2 = button2;
		this.scrollView = scrollView;
	}

	@Override
	public final void onClick(View v) {

		// Views are matched by identity, so a click from any other view does nothing.
		if (v == this.button1) {
			if (!this.button1.isSelected()) {
				// Returning to the first tab does not reload the history.
				activity.switchChatTabBack(this.button1, this.button2, this.scrollView, activity.chatHistoryScroll);
			}
		} else if (v == this.button2) {
			if (!this.button2.isSelected()) {
				// refresh the friend list before switching to the second tab
				ArrayList friendList = this.activity.chatController.getChatMessages();
				this.activity.loadChatHistory(activity.chatHistoryScroll, friendList);
				this.activity.switchChatTab(this.button1, this.button2, this.scrollView, activity.chatHistoryScroll);
			}
		}
	}
}
