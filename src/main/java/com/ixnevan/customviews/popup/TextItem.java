/*
 * Provides a menu entry that shows plain text. Each createView call inflates a new row, puts the
 * title in its text view when the layout has one, and routes clicks to an ItemClickListener tied
 * to this item and the given menu.
 */
package com.ixnevan.customviews.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public final class TextItem extends PopupItem {

	public TextItem(int id, String text) {
		super(id);
		title = text;
	}

	public TextItem(int id, String text, int extra) {
		super(id, extra);
		title = text;
	}

	public final View createView(Context context, PopupMenu popupmenu) {

		LayoutInflater layoutinflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		View view = layoutinflater.inflate(R.layout.popupmenu_item, null);
		TextView textview = (TextView) view.findViewById(R.id.textView1);

		if (textview != null) {
			textview.setText(title);
		}

		view.setOnClickListener(new ItemClickListener(this, popupmenu));

		// Focusable and clickable, so the row can take focus and deliver its clicks.
		view.setFocusable(true);
		view.setClickable(true);

		return view;
	}

}
