package com.ixnevan.games.lottery.customviews;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/** One prize row of a lottery result: the prize name and its drawn numbers {"name", "value"}. */
public class LotteryMainResultItem extends LinearLayout {
	private final TextView nameView;
	private final TextView valueView;

	public LotteryMainResultItem(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		nameView = new TextView(context);
		valueView = new TextView(context);
		nameView.setTextColor(0xffffffff);
		valueView.setTextColor(0xffffff00);
		addView(nameView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(valueView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
	}

	public final void bind(JSONObject item) {
		nameView.setText(item.optString("name"));
		valueView.setText(item.optString("value"));
	}
}
