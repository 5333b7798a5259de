/*
 * List adapter for pages of transaction history fetched from "/apis/profile/transactions". The
 * constructor picks the server name and requests page 1. setTypeFilter empties the rows and
 * restarts at page 1 under a new type. Each request goes out with a new TransactionListCallback
 * that holds this adapter. While loading is true, requestPage sends nothing. Rows show time, info
 * and status, with the status green for code 0 and red for any other code.
 */
package com.ixnevan.us.transaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.utils.AppConfig;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionAdapter extends BaCayTimerListener {
	/**
	 * Holds TransactionLogItem objects only; getItemAt casts, so any other type throws
	 * ClassCastException.
	 */
	List items = new ArrayList();
	Handler handler;
	private LayoutInflater inflater;
	boolean loading = false;
	private String server = "vip";
	String typeFilter = "ALL";
	/** How many times the type filter was picked: a page requested before the last pick is dropped. */
	int picks = 0;
	private String username = "";
	private final int pageSize = 10;

	public TransactionAdapter(Context context, String u, Handler h) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		username = u;
		handler = h;
		// server is "vip" unless AppConfig.vipMode is false.
		if (!AppConfig.vipMode)
			server = "normal";
		// The request starts before the caller attaches the adapter to a list.
		requestPage(1);
	}

	private TransactionLogItem getItemAt(int position) {
		return (TransactionLogItem) items.get(position);
	}

	@Override
	public final View getItemView(int position, View view) {
		LogItemViewHolder viewHolder;
		// A new row is inflated once and its TextViews are cached in the tag. Recycled rows reuse
		// them.
		if (view == null) {
			view = inflater.inflate(R.layout.log_item, null);
			viewHolder = new LogItemViewHolder(this, (byte) 0);
			viewHolder.statusText = (TextView) view.findViewById(R.id.log_item_status);
			viewHolder.infoText = (TextView) view.findViewById(R.id.log_item_info);
			viewHolder.timeText = (TextView) view.findViewById(R.id.log_item_time);
			view.setTag(viewHolder);
		} else {
			viewHolder = (LogItemViewHolder) view.getTag();
		}
		TransactionLogItem item = getItemAt(position);
		// A null item leaves a recycled row showing the previous row's text.
		if (item != null) {
			viewHolder.timeText.setText(item.time);
			viewHolder.infoText.setText(item.info);
			viewHolder.statusText.setText(item.status);
			if (item.statusCode == 0) {
				viewHolder.statusText.setTextColor(Color.rgb(0, 153, 0));
			} else {
				viewHolder.statusText.setTextColor(Color.RED);
			}
		}
		return view;
	}

	/**
	 * Resets the page, rows and filter, and bumps picks before sending. Clearing loading lets the
	 * page 1 request go out even while an older page is still pending. notifyDataSetChanged shows
	 * the emptied list at once.
	 */
	public final void setTypeFilter(String type) {
		currentPage = initialPage;
		items.clear();
		typeFilter = type;
		picks++;
		loading = false;
		notifyDataSetChanged();
		requestPage(1);
	}

	@Override
	protected final void requestPage(int page) {
		if (!loading) {
			loading = true;
			TransactionListCallback callback = new TransactionListCallback(this);
			String userName = username;
			String serverName = server;
			String type = typeFilter;
			int start = page - 1;
			try {
				JSONObject params = new JSONObject();
				params.put("username", userName);
				params.put("server", serverName);
				params.put("type", type);
				params.put("start", start);
				// Asks for pageSize + 1 rows, which is 11 here.
				params.put("number", pageSize + 1);
				TransactionHistoryApi.sendPathRequest("/apis/profile/transactions", params, null, callback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onLoadFinished() {}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids change when the filter empties the list.
		return (long) position;
	}

	/**
	 * No sections: both lookups return 0 and getSections returns null.
	 */
	@Override
	public final int getPositionForSection(int position) {
		return 0;
	}

	@Override
	public final int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public final Object[] getSections() {
		return null;
	}
}
