/*
 * Forwards a click to the activity's showAddTemplateDialog. It passes along the dialog, the layout
 * array and the input it was built with, unchanged, so the activity can work with the same views.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.LinearLayout;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.TransparentDialog;

final class ShowTemplatesClickListener implements View.OnClickListener {
	final TransparentDialog dialog;
	final LinearLayout[] layouts;
	final EditTextWithClear input;
	final GameActivity activity;

	ShowTemplatesClickListener(GameActivity activity, TransparentDialog dialog, LinearLayout[] layouts,
			EditTextWithClear input) {
		this.activity = activity;
		this.dialog = dialog;
		this.layouts = layouts;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showAddTemplateDialog(this.dialog, this.layouts, this.input);
	}
}
