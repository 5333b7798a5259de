/*
 * Lists the top entries of a shop category as friend rows. onCreate restores the category when
 * needed. onActivityCreated builds the adapter and asks the server for the category key.
 * TopTabContentCallback then posts either a redraw or the error state through the fragment's
 * handler. The list is filled only from the server reply, so each creation waits for it.
 */
package com.ixnevan.customviews.cashout;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.object.ShopCate;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * A tab fragment that lists the top entries of a shop category.
 * 
 */
@SuppressLint({ "ValidFragment", "UseSparseArrays" })
public final class TopListFragment extends BaseFragment {

	private ShopCate shopCate;
	private FriendListAdapter adapter;

	private ListView listView;
	private SharedPreferences prefs;

	// Leaves shopCate null, so onCreate must restore it from a saved "category" entry.
	public TopListFragment() {
	}

	public TopListFragment(ShopCate shopCate) {

		this.shopCate = shopCate;

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_top, null);

		listView = (ListView) view.findViewById(R.id.lv_content);
		messageView = (TextView) view.findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) view
				.findViewById(R.id.progressbar);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The row listener is TopListItemListener, whose join, contact and invite callbacks have
		// empty bodies.
		adapter = new FriendListAdapter(getActivity(),
				new ArrayList<FriendInfo>(), new TopListItemListener(this),
				4, null);

		listView.setAdapter(adapter);

		String key = shopCate.getKey();
		try {
			// Sent on every activity creation; the reply reaches applyContent through
			// TopContentUpdateRunnable.
			ServerRequests.sendPathRequest(key, null, null,
					new TopTabContentCallback(this));
		} catch (JSONException ex) {
			AppLog.logError("FragmentTop",
					"Error@loadTabContentProxy:" + ex.getMessage(), ex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shopCate == null) {
			shopCate = (ShopCate) savedInstanceState.getSerializable("category");
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
	}

	/** Empties the adapter before a reply replaces its content. */
	final void clearItems() {
		adapter.clear();
	}

	// Expects {"data": {"content": {"data": [...]}}}, one level deeper than the shop tab's shape;
	// a missing level throws JSONException to the caller.
	final void applyContent(JSONObject jsonObject) throws JSONException {
		jsonObject = jsonObject.getJSONObject("data");
		jsonObject = jsonObject.getJSONObject("content");
		JSONArray response = jsonObject.getJSONArray("data");
		if (response == null) {
			showError();
		} else {
			try {
				int length = response.length();

				if (length == 0)
					showEmpty();
				else {
					showContent();
					// Each row becomes a FriendInfo appended to the adapter; notifyDataSetChanged
					// runs only after every row has parsed.
					for (int i = 0; i < length; i++) {
						JSONObject item = response.getJSONObject(i);
						FriendInfo friendInfo = new FriendInfo(item);
						adapter.addItem(friendInfo);

					}
					adapter.notifyDataSetChanged();

				}
			} catch (JSONException ex) {
				AppLog.logError("FragmentTop",
						"Error@onComplete:" + ex.getMessage(), ex);
			}
		}
		// Logged after either branch, an empty list included; jsonObject here is the content
		// object.
		AppLog.logMessage("executeLoadTabContentResultProxy"
				+ jsonObject.getJSONArray("data").toString());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreate restore the category after the fragment is rebuilt through the no-argument
		// constructor.
		outState.putSerializable("category", shopCate);
	}
}
