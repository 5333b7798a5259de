/*
 * Lists announcements for one category. onCreateView binds the list, message and progress views.
 * onActivityCreated installs an empty adapter, queues a reset to the loading state and sends a GET
 * request for up to 11 items. NotificationCallback posts the result tasks that fill the adapter or
 * show an error. categoryId survives recreation through the saved instance state.
 */
package com.ixnevan.customviews.cashout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.NotificationInfo;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.adapter.NotificationAdapter;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationFragment extends BaseFragment {
	TextView messageView;
	ProgressBarChipSilver progressBar;
	View contentProgressBar;
	ListView listView;
	NotificationAdapter adapter;
	int categoryId;
	MyApplication app;
	private String tag = "FragmentNotification";

	/**
	 * Used when the system recreates the fragment; app and categoryId stay unset until onCreate
	 * restores them.
	 */
	public NotificationFragment() {
	}

	/**
	 * Used for a fresh fragment; the app reference being set is what tells onCreate not to read
	 * saved state.
	 */
	public NotificationFragment(int categoryId, MyApplication app) {
		this.categoryId = categoryId;
		this.app = app;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter starts empty and is filled only by NotificationSuccessTask, which adds items
		// and calls notifyDataSetChanged.
		adapter = new NotificationAdapter(getActivity(), new ArrayList<NotificationInfo>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NotificationItemClickListener(NotificationFragment.this));
		int cate_id = categoryId;
		int start = 0;
		// Asks for 11 items from offset 0; NotificationSuccessTask trims an 11-item reply to the
		// first 10.
		int number = 11;
		String url;
		try {
			// Posted before the request is sent, so the reset is queued ahead of any result task
			// the callback later posts to the same handler.
			uiHandler.post(new NotificationClearTask(NotificationFragment.this));
			NotificationCallback responseCallback = new NotificationCallback(NotificationFragment.this);
			
			// The current user's name comes from the application's stored user info and is placed
			// in the query string.
			String username = app.getUserInfo().name;
			url = String.format("http://announcements.example/services/announcement/index.php?function=get_list_announce&username=%s&start=%d&number=%d&cate_id=%d",
					username, start, number, cate_id);
			AppLog.logWithoutException("Service", url);
			ServerRequests.sendPathRequest(url, (JSONObject) null, "GET", responseCallback);
		} catch (JSONException e) {
			AppLog.logError(tag, "Error in requestNotification " + e.getMessage(), e);
			messageView.setText(R.string.notification_load_error);
			messageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null app means the no-argument constructor was used. In that case the category is read
		// from saved state, which must then be non-null.
		if (app == null) {
			app = (MyApplication) getActivity().getApplication();
			categoryId = savedInstanceState.getInt("category_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so layout parameters from the XML root are not applied
		// against a parent.
		View view = inflater.inflate(R.layout.fragment_notification, null);
		contentProgressBar = view.findViewById(R.id.content_progressbar);
		listView = (ListView) view.findViewById(R.id.list_notification);
		messageView = (TextView) view.findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) view.findViewById(R.id.progressbar);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the category so a recreated fragment requests the same list.
		outState.putInt("category_id", categoryId);
	}
}
