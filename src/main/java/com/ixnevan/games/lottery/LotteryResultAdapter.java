package com.ixnevan.games.lottery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.ui.LocationDenyActivity;

import org.json.JSONObject;

/**
 * The series grid of the lottery screen: one cell per district of the chosen area ("name").
 * area and index remember which area and district the grid shows.
 */
public class LotteryResultAdapter extends ArrayAdapter<JSONObject> {
	private int area;
	private int index;
	private LocationDenyActivity listener;

	public LotteryResultAdapter(Context context, int area) {
		super(context, 0);
		this.area = area;
	}

	public final void setListener(LocationDenyActivity listener) {
		this.listener = listener;
	}

	public final void setArea(int area) {
		this.area = area;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView
				: new TextView(getContext());
		cell.setText(getItem(position).optString("name"));
		cell.setTextColor(0xffffffff);
		return cell;
	}
}
